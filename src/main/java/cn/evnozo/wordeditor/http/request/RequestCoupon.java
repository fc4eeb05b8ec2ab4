/*
 * Checks a coupon code with a form POST that also sends an app code, the stored channel number and
 * the user token.
 */
package cn.evnozo.wordeditor.http.request;

import android.text.TextUtils;

import cn.evnozo.wordeditor.auth.LoginUtils;
import cn.evnozo.wordeditor.util.SpUtils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class RequestCoupon {
    public static void checkData(String coupon, StringCallback callback){
        String url = "https://app.api.example/api/coupon/check";
        // A null or empty coupon is sent as an empty string. The app code is the literal "4.0.9",
        // whereas the config and feedback requests use BuildConfig.VERSION_NAME.
        OkHttpUtils.post()
                .url(url)
                .addParams("app_id","wordeditor")
                .addParams("coupon", TextUtils.isEmpty(coupon)? "":coupon)
                .addParams("app_code","4.0.9")
                .addParams("channel_number",SpUtils.getInstance().getString("app_channel_no","huawei"))
                .addHeader("token", LoginUtils.getUserToken())
                .build()
                .execute(callback);
    }
}
