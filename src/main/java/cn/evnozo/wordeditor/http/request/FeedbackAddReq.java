/*
 * Submits user feedback as a JSON body. The fields are put into a map, Gson serialises the map,
 * and the resulting string is posted with a JSON media type and the token header. Along with the
 * text, phone number and user id, the request sends the app id, channel, version name and device
 * IMEI.
 */
package cn.evnozo.wordeditor.http.request;

import cn.evnozo.wordeditor.BuildConfig;
import cn.evnozo.wordeditor.auth.LoginUtils;
import cn.evnozo.wordeditor.global.MyApplication;
import cn.evnozo.wordeditor.util.PhoneUtils;
import cn.evnozo.wordeditor.util.SpUtils;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.MediaType;

public class FeedbackAddReq {
    public static void getData(String feed_back,String phoneNum,String userId, StringCallback callback){

      String imei =  PhoneUtils.getIMEIDeviceId(MyApplication.getAppContext());
        // Raw HashMap of string pairs; Gson writes each entry as a JSON property, for example
        // {"app_id":"wordeditor",...}.
        HashMap map = new HashMap();
        map.put("app_id","wordeditor");
        map.put("channel_number", SpUtils.getInstance().getString("app_channel_no","huawei"));
        map.put("app_code",BuildConfig.VERSION_NAME);
        // A null IMEI is sent as an empty string. The feedback text, phone number and user id are
        // passed on exactly as given.
        map.put("imei",imei==null?"":imei);
        map.put("feed_back",feed_back);
        map.put("phone_num",phoneNum);
        map.put("user_id",userId);
        Gson gson = new Gson();
        String request = gson.toJson(map);

        String url = "https://app.api.example/api/feedback/add";
        OkHttpUtils.postString()
                .url(url)
                .content(request)
                .mediaType(MediaType.parse("application/json;charset=UTF-8"))
                .addHeader("token",LoginUtils.getUserToken())
                .build()
                .execute(callback);

    }
}
