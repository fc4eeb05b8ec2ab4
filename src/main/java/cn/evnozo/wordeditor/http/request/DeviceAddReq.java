/*
 * Registers the device with a form POST that carries the stored channel, the manufacturer name as
 * the device name, the generated device UUID and the user token.
 */
package cn.evnozo.wordeditor.http.request;

import android.os.Build;

import cn.evnozo.wordeditor.auth.LoginUtils;
import cn.evnozo.wordeditor.global.MyApplication;
import cn.evnozo.wordeditor.util.DeviceUuidFactory;
import cn.evnozo.wordeditor.util.SpUtils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public  class DeviceAddReq {
    public static void getData( StringCallback callback){

        String url = "https://app.api.example/api/device/add";
        String channelNumber = SpUtils.getInstance().getString("app_channel_no","huawei");
        // A missing key already yields the default, so this check only catches a channel that was
        // stored as an empty string and swaps in a fixed fallback.
        if(channelNumber.isEmpty()){
            channelNumber = "渠道1";
        }
        String device_name = Build.MANUFACTURER;
        // The manufacturer and the device number follow the same pattern: an empty value is
        // replaced by its own fixed fallback, so none of the three fields is sent empty.
        if(device_name.isEmpty()){
            device_name = "设备2";
        }
        String device_no = String.valueOf(DeviceUuidFactory.getInstance( MyApplication.getAppContext()).getDeviceUuid());
        if(device_no.isEmpty()){
            device_no = "shebeihao";
        }
        OkHttpUtils.post()
                .url(url)
                .addParams("app_id", "wordeditor")
                .addParams("channel_id",channelNumber)
                .addParams("device_name",device_name)
                .addParams("device_no",device_no)
                .addHeader("token", LoginUtils.getUserToken())
                .build()
                .execute(callback);
    }
}
