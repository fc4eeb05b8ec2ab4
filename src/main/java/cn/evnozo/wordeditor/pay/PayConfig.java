package cn.evnozo.wordeditor.pay;

import cn.evnozo.wordeditor.http.request.ConfigListReq;
import cn.evnozo.wordeditor.http.response.ConfigListResp;
import cn.evnozo.wordeditor.util.LogUtil;
import cn.evnozo.wordeditor.util.SpUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.pay.InitPayConfig;

import okhttp3.Call;

import org.apache.commons.collections4.CollectionUtils;

/**
 * The pay switch from the server's config list ("0" is on), as AdConfig keeps the ad switch.
 */
public class PayConfig {

    /**
     * Only "0" opens pay. Any other value, null included, counts as closed.
     */
    public static final String PAY_OPEN = "0";

    private PayConfig() {
    }

    /**
     * The holder class is loaded on the first getInstance, and the JVM builds INSTANCE once, even
     * across threads.
     */
    private static class PayConfigHolder {
        private static final PayConfig INSTANCE = new PayConfig();
    }

    public static PayConfig getInstance() {
        return PayConfigHolder.INSTANCE;
    }

    public void setPaySwitch(String paySwitch) {
        // Committed at once rather than written in the background.
        SpUtils.getInstance().put("pay_switch", paySwitch, true);
    }

    public String getPaySwitch() {
        // Until a load stores it, pay counts as on, so that the VIP checks stay in force.
        return SpUtils.getInstance().getString("pay_switch", PAY_OPEN);
    }

    public boolean isPayOpen() {
        return PAY_OPEN.equals(getPaySwitch());
    }

    /** What SettingActivity's switch writes: "0" or unset is on. */
    public static boolean isOpenRecommendFlag() {
        // Read straight through blankj's store, the same store SpUtils writes to.
        return PAY_OPEN.equals(SPUtils.getInstance().getString("app.recommend.switch", PAY_OPEN));
    }

    /** Loads the pay switch and opens the pay channels with it. */
    public void init() {
        // The request is asynchronous, and the pay flags are set only when it answers.
        ConfigListReq.getDataHasAid("app.pay.switch", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error the stored switch and the pay flags are left as they were.
                LogUtil.d("http_tag", "ERROR:" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                String jsonString = ResponseBaseUtils.getRealResponse(response);
                ConfigListResp configListResp = null;
                try {
                    configListResp = new Gson().fromJson(jsonString, ConfigListResp.class);
                } catch (JsonSyntaxException e) {
                    LogUtil.e("http_tag", e.getMessage());
                }
                // Only the first entry counts. A bad or empty reply keeps the stored switch, and
                // the flags below still follow it.
                if (configListResp != null && CollectionUtils.isNotEmpty(configListResp.getData())) {
                    setPaySwitch(configListResp.getData().get(0).getConfigValue());
                }
                // Both channels follow the one switch, and they are set even when the reply held
                // no entry.
                InitPayConfig.WX_INIT_FLAG = isPayOpen();
                InitPayConfig.ALI_INIT_FLAG = isPayOpen();
            }
        });
    }
}
