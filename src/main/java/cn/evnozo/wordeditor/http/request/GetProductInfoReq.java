/*
 * Fetches the product list with a GET through two overloads. The one-argument form sends only the
 * app id and token, while the other also filters by use type.
 */
package cn.evnozo.wordeditor.http.request;

import android.text.TextUtils;

import cn.evnozo.wordeditor.auth.LoginUtils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class GetProductInfoReq {
    public static void getData(StringCallback callback){
        String url = "https://app.api.example/api/product/list";
        OkHttpUtils.get()
                .url(url)
                .addParams("app_id","wordeditor")
                .addHeader("token", LoginUtils.getUserToken())
                .build()
                .execute(callback);

    }

    public static void getData(String useType, StringCallback callback){
        String url = "https://app.api.example/api/product/list";
        // A null or empty use type falls back to "0", so this overload always sends use_type.
        OkHttpUtils.get()
                .url(url)
                .addParams("app_id","wordeditor")
                .addParams("use_type",TextUtils.isEmpty(useType)?"0":useType)
                .addHeader("token", LoginUtils.getUserToken())
                .build()
                .execute(callback);

    }
}
