/*
 * Creates an order with a form POST built from OrderReqBean, sending the product id, pay type,
 * mobile number and channel number. Unlike the other requests in this package, it takes its token
 * header from ResponseUtils instead of LoginUtils.
 */
package cn.evnozo.wordeditor.http.request;

import cn.evnozo.wordeditor.http.bean.OrderReqBean;
import cn.evnozo.wordeditor.util.EmptyUtils;
import cn.evnozo.wordeditor.util.ResponseUtils;
import cn.evnozo.wordeditor.util.SpUtils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class GetOrderInfoReq {
    public static void getData(OrderReqBean reqBean,StringCallback callback){

        String url = "https://app.api.example/api/order/add";
        // An unset pay type defaults to "1", and an empty or null mobile number is sent as an
        // empty string.
        OkHttpUtils.post()
                .url(url)
                .addParams("app_id", "wordeditor")
                .addParams("product_id", reqBean.getProductId() != null ?String.valueOf(reqBean.getProductId()):null)
                .addParams("pay_type", reqBean.getPayType() != null ?String.valueOf(reqBean.getPayType()):"1")
                .addParams("mobile",EmptyUtils.isEmpty(reqBean.getMobile()) ?"":reqBean.getMobile())
                .addParams("channel_number",SpUtils.getInstance().getString("app_channel_no","huawei"))
                .addHeader("token", ResponseUtils.getUserToken())
                .build()
                .execute(callback);
    }
}
