/*
 * Fetches the remote config list with a GET carrying the app id, the version name, the stored
 * channel number, the config key and the user token. Both methods build the same request, but
 * getDataHasAid also sends a device number. Replies go unparsed to the caller's callback.
 */
package cn.evnozo.wordeditor.http.request;

import cn.evnozo.wordeditor.BuildConfig;
import cn.evnozo.wordeditor.auth.LoginUtils;
import cn.evnozo.wordeditor.global.MyApplication;
import cn.evnozo.wordeditor.util.DeviceUuidFactory;
import cn.evnozo.wordeditor.util.SpUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class ConfigListReq {
    /**
     * Requests the config list for the given config key.
     * @param callback
     */
    public static void getData(String config_key,StringCallback callback){
        String url = "https://app.api.example/api/config/list";
        // The channel number is read from the app's SpUtils store and falls back to a fixed
        // default when no value is saved. A null config key is sent as an empty string rather than
        // being left out.
        OkHttpUtils.get()
                .url(url)
                .addParams("app_id","wordeditor")
                .addParams("app_code",BuildConfig.VERSION_NAME)
                .addParams("channel_number", SpUtils.getInstance().getString("app_channel_no","huawei"))
                .addParams("config_key",config_key==null?"":config_key)
                .addHeader("token", LoginUtils.getUserToken())
                .build()
                .execute(callback);
    }

    public static void getDataHasAid(String config_key,StringCallback callback){
        String deviceId = String.valueOf(DeviceUuidFactory.getInstance( MyApplication.getAppContext()).getDeviceUuid());
        // The override is read from the library's SPUtils under the key "wordeditor", not from the
        // app's SpUtils that holds the channel number.
        String spDevice = SPUtils.getInstance().getString("wordeditor");
        // a stored device id takes precedence over the generated one
        if(!StringUtils.isEmpty(spDevice)){
            deviceId = spDevice;
        }
        String url = "https://app.api.example/api/config/list";
        // Apart from the added device_no parameter, this request is identical to the one built by
        // getData.
        OkHttpUtils.get()
                .url(url)
                .addParams("app_id","wordeditor")
                .addParams("app_code",BuildConfig.VERSION_NAME)
                .addParams("channel_number", SpUtils.getInstance().getString("app_channel_no","huawei"))
                .addParams("config_key",config_key==null?"":config_key)
                .addParams("device_no",deviceId)
                .addHeader("token", LoginUtils.getUserToken())
                .build()
                .execute(callback);
    }
}
