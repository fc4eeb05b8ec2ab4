package com.zsxf.framework.request;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqUser;

import okhttp3.MediaType;

/**
 * Stand-in for the maker's SDK (com.zsxf.framework), written from the app's calls: asks for the user of a token.
 * The request goes to the app server as JSON; the reply is handed to the callback as it comes.
 */
public class RequestGetUserInfo {

    public static void getUserInfo(ReqUser req, StringCallback callback) {
        OkHttpUtils.postString()
                .url("https://app.api.example/sdk/user/info")
                .content(new Gson().toJson(req))
                .mediaType(MediaType.parse("application/json;charset=UTF-8"))
                .build()
                .execute(callback);
    }
}
