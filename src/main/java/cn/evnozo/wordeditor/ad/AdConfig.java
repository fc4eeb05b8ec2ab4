/*
 * Keeps the ad on/off switch and the ad type in SpUtils storage and refreshes both from a remote
 * config request. init asks for the "app.ad.switch" config, and on a response the first data item,
 * if there is one, overwrites the stored switch and type. The listener's success runs after every
 * response, even one that cannot be parsed or has no items. isAdOpen and getAdTypeEnum only read
 * storage, so before the first refresh they see the defaults "-1" (closed) and the CSJ type text.
 */
package cn.evnozo.wordeditor.ad;

import android.util.Log;

import cn.evnozo.wordeditor.enums.AdType;
import cn.evnozo.wordeditor.http.request.ConfigListReq;
import cn.evnozo.wordeditor.http.response.ConfigListResp;
import cn.evnozo.wordeditor.util.LogUtil;
import cn.evnozo.wordeditor.util.SpUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.umcrash.UMCrash;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;

import java.util.Objects;

import okhttp3.Call;

import org.apache.commons.collections4.CollectionUtils;

public class AdConfig {

    /**
     * Only this exact stored switch value counts as open; any other value, including the default
     * "-1", means closed.
     */
    public static final String AD_OPEN = "0";

    private AdConfig() {

    }

    /**
     * The JVM loads this holder class on the first getInstance call and creates INSTANCE then, so
     * the single instance is made lazily and once.
     */
    private static class AdConfigHolder {
        private static final AdConfig INSTANCE = new AdConfig();
    }

    public static final AdConfig getInstance() {
        return AdConfigHolder.INSTANCE;
    }

    /**
     * @param adSwitch
     * 设置广告开关
     */
    public void setAdSwitch(String adSwitch) {
        SpUtils.getInstance().put("ad_switch", adSwitch, true);
    }

    /**
     * @return
     * 获取广告开关
     */
    public String getAdSwitch() {
        return SpUtils.getInstance().getString("ad_switch", "-1");
    }

    public void setAdType(String adType) {
        SpUtils.getInstance().put("ad_type", adType);
    }

    public String getAdType() {
        return SpUtils.getInstance().getString("ad_type", AdType.CSJ.getText());
    }

    public AdType getAdTypeEnum() {
        return AdType.fromString(getAdType());
    }

    public boolean isAdOpen() {
        if (AD_OPEN.equals(getAdSwitch())) {
            return true;
        }
        return false;
    }

    public void init(InitListener listener) {
        getConfigData("app.ad.switch", listener);
    }

    private void getConfigData(String configType, InitListener listener) {
        try {
            ConfigListReq.getDataHasAid(configType, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtil.d("http_tag", "ERROR:" + e.getMessage());
                    if (Objects.nonNull(listener)) {
                        listener.error();
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    String jsonString = ResponseBaseUtils.getRealResponse(response);
                    LogUtil.d("http_tag", jsonString);

                    ConfigListResp configListResp;
                    // A malformed body is sent to UMCrash as a custom log with the raw text and
                    // then handled like an empty response, so the stored switch and type keep
                    // their old values.
                    try {
                        configListResp = new Gson().fromJson(jsonString, ConfigListResp.class);
                    } catch (JsonSyntaxException e) {
                        UMCrash.generateCustomLog("ConfigListResp JsonException", jsonString);
                        configListResp = null;
                    }
                    Log.d("广告开关", "bean==========: " + configListResp);

                    // Only the first item is read; a null or empty list leaves storage untouched.
                    if (configListResp != null) {
                        if (CollectionUtils.isNotEmpty(configListResp.getData())) {
                            ConfigListResp.DataBean item = configListResp.getData().get(0);
                            if (item != null) {
                                setAdSwitch(item.getConfigValue());
                                setAdType(item.getAdType());
                            }
                        }
                    }

                    // success follows every response, parsed or not; error only comes from a
                    // failed request or an exception thrown while starting it.
                    if (Objects.nonNull(listener)) {
                        listener.success();
                    }
                }
            });
        } catch (Exception e) {
            if (Objects.nonNull(listener)) {
                listener.error();
            }
        }
    }

    public interface InitListener {
        void success();
        void error();
    }
}
