/*
 * Reports an order to the notify endpoint by serialising OrderNotifyReqBean with Gson and posting
 * it as a JSON body. Like LoginReq, it adds no token header and no app id beyond whatever the bean
 * holds.
 */
package cn.evnozo.wordeditor.http.request;

import cn.evnozo.wordeditor.http.bean.OrderNotifyReqBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.MediaType;

public class OrderNotifyReq {
    public static void notify(OrderNotifyReqBean reqBean,StringCallback callback){
        String url = "https://app.api.example/api/order/notify";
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
