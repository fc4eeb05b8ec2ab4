// Stand-in for okhttputils (com.zhy.http.okhttp): the callback of a request; onError and onResponse run on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Lacks okhttputils' onBefore, onAfter and inProgress.
 */
public abstract class Callback<T> {
    /** Runs on the network thread: turns the response into the result. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /** Whether the response counts as a success (the name is spelled so by its callers). */
    public boolean validateReponse(Response response, int id) {
        return response.isSuccessful();
    }

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
