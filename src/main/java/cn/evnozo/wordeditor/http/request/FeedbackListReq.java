/*
 * Lists feedback entries with a form POST. The paging values come from the defaulting getters of
 * FeedbackList, so a bean with nothing set still asks for page "1" with size "30".
 */
package cn.evnozo.wordeditor.http.request;

import android.text.TextUtils;

import cn.evnozo.wordeditor.auth.LoginUtils;
import cn.evnozo.wordeditor.http.bean.FeedbackList;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class FeedbackListReq {
    public static void getData(FeedbackList reqBean,StringCallback callback){

        String url = "https://app.api.example/api/feedback/get";
        // Both paging getters substitute defaults for null, so neither paging parameter is ever
        // null here.
        OkHttpUtils.post()
                .url(url)
                .addParams("app_id","wordeditor")
                .addParams("page_index",reqBean.getPageIndex())
                .addParams("page_size",reqBean.getPageSize())
                // no IMEI is sent as "", as FeedbackAddReq stores it, so the device's own feedback is listed
                .addParams("imei", TextUtils.isEmpty(reqBean.getImei()) ?"":reqBean.getImei())
                .addHeader("token", LoginUtils.getUserToken())
                .build()
                .execute(callback);
    }
}
