/*
 * Sends one GET to the ad code-list endpoint with the code, the page number as a decimal string
 * and the user token, and passes the raw reply to the caller's callback.
 */
package cn.evnozo.wordeditor.http.request;

import cn.evnozo.wordeditor.auth.LoginUtils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class AdCodeListReq {
    public static void getData(String codeId,int pageIndex, StringCallback callback){
        String url = "https://app.api.example/api/ad/codeList";
        OkHttpUtils.get()
                .url(url)
                .addParams("app_id","wordeditor")
                .addParams("code",codeId)
                .addParams("page_index",pageIndex+"")
                .addHeader("token", LoginUtils.getUserToken())
                .build()
                .execute(callback);
    }
}
