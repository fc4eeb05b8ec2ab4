package com.zsxf.framework.request.bilibili;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Stand-in for the maker's SDK (com.zsxf.framework), written from the app's calls: asks the app
 * server for the playable URL of a video source page; the listener gets the reply
 * ({"code":"0","data":"<url>"}) or the failure.
 */
public class RequestBilibili {

    public static void getPlayUrl(String sourceLink, BilibiliCallBackListener listener) {
        OkHttpUtils.get()
                .url("https://app.api.example/sdk/bilibili/playUrl")
                .addParams("source_link", sourceLink == null ? "" : sourceLink)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.fail(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        listener.success(response);
                    }
                });
    }
}
