package com.zsxf.framework.request;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqRechageBean;

import okhttp3.MediaType;

/**
 * Stand-in for the maker's SDK (com.zsxf.framework), written from the app's calls: asks for the products on sale.
 * The request goes to the app server as JSON; the reply is handed to the callback as it comes.
 */
public class RequestGetProductInfo {

    public static void getData(ReqRechageBean req, StringCallback callback) {
        OkHttpUtils.postString()
                .url("https://app.api.example/sdk/product/list")
                .content(new Gson().toJson(req))
                .mediaType(MediaType.parse("application/json;charset=UTF-8"))
                .build()
                .execute(callback);
    }
}
