/*
 * Asks the server to check a mobile number against a product with a form POST. Both values are
 * taken unchanged from ReqCheckMobile, and the app id and user token are added.
 */
package cn.evnozo.wordeditor.http.request;

import cn.evnozo.wordeditor.auth.LoginUtils;
import cn.evnozo.wordeditor.http.bean.ReqCheckMobile;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class RequestCheckMoblieConfig {
    public static void getData(ReqCheckMobile req, StringCallback callback){
        String url = "https://app.api.example/api/order/checkMobile";
        // Unlike the order request, neither the mobile number nor the product id gets a default
        // value here.
        OkHttpUtils.post()
                .url(url)
                .addParams("app_id","wordeditor")
                .addParams("mobile",req.getMobile())
                .addParams("product_id", req.getProductId())
                .addHeader("token", LoginUtils.getUserToken())
                .build()
                .execute(callback);
    }
}
