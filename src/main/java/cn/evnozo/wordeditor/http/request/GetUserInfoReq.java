/*
 * Fetches the logged-in user's record with a GET, sending the stored token as a header.
 */
package cn.evnozo.wordeditor.http.request;

import cn.evnozo.wordeditor.auth.LoginUtils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class GetUserInfoReq {
    public static void getUserInfo( StringCallback callback){
        String userToken = LoginUtils.getUserToken();
        // If the token is empty, nothing is sent and the callback is never called, so callers must
        // not wait on it.
        if(!userToken.equals("")){
            String url = "https://app.api.example/api/user/get";
            OkHttpUtils.get().url(url)
                    .addParams("app_id","wordeditor")
                    .addHeader("token",userToken).build().execute(callback);

        }
    }
}
