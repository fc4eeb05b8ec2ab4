/*
 * Logs in by serialising LoginReqBean with Gson and posting it as a JSON body. Unlike most
 * requests here, it adds no token header, and the reply reaches the callback raw.
 */
package cn.evnozo.wordeditor.http.request;

import cn.evnozo.wordeditor.http.bean.LoginReqBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.MediaType;

public class LoginReq {
    public static void login(LoginReqBean reqBean,StringCallback callback){
        String url = "https://app.api.example/api/login";
        Gson gson = new Gson();
        String request = gson.toJson(reqBean);
        OkHttpUtils.postString()
                .url(url)
                .content(request)
                .mediaType(MediaType.parse("application/json;charset=UTF-8"))
                .build()
                .execute(callback);
    }
}
