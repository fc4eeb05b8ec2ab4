/*
 * Runs the app's launch sequence, which ends in MainActivity. A subclass supplies the layout, then
 * calls showYsDialog, which shows the privacy-consent dialog or, when the stored "ysxy" flag is
 * "1", goes straight to initData. initData reports consent to UMConfigure, sets up analytics and
 * app config, registers the device with the server and loads the ad config. If ads are on, a
 * splash ad descriptor is fetched and drawn into the splash_container frame, either through the
 * ATSDK path or through AdCommonUtils. Every success, failure, timeout or close callback ends in
 * goToMainActivity, whose delayed jump waits on a Handler that onDestroy clears.
 */
package cn.evnozo.wordeditor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import cn.evnozo.wordeditor.BuildConfig;
import cn.evnozo.wordeditor.R;
import cn.evnozo.wordeditor.ad.AdConfig;
import cn.evnozo.wordeditor.auth.LoginUtils;
import cn.evnozo.wordeditor.dialog.YsDialog;
import cn.evnozo.wordeditor.global.MyApplication;
import cn.evnozo.wordeditor.global.UmInitConfig;
import cn.evnozo.wordeditor.http.request.DeviceAddReq;
import cn.evnozo.wordeditor.http.response.CommonResp;
import cn.evnozo.wordeditor.pay.PayConfig;
import cn.evnozo.wordeditor.util.AdToponUtils;
import cn.evnozo.wordeditor.util.DeviceUuidFactory;
import cn.evnozo.wordeditor.util.LogUtil;
import cn.evnozo.wordeditor.util.SpUtils;

import com.anythink.core.api.ATSDK;
import com.anythink.splashad.api.ATSplashAd;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.ad.AdCallBackListener;
import com.zsxf.framework.ad.AdCommonUtils;
import com.zsxf.framework.ad.ReqAdParamBean;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqPlatAdBean;
import com.zsxf.framework.bean.resp.RespPlatAdBean;
import com.zsxf.framework.request.RequestPlatAd;

import okhttp3.Call;

/**
 * Subclasses implement getContentViewId and decide when to call showYsDialog. The layout they
 * return must hold a view with id splash_container, because goToMainActivity empties it and every
 * ad path draws into it.
 */
public abstract class SplashBaseActivity extends BaseActivity implements YsDialog.YsListener {

    private static final String TAG = "SplashBaseActivity";
    /**
     * Set to the ad object handed back by each ATSDK splash callback.
     */
    private ATSplashAd splashAd;

    //这里是开屏广告的容器
    private FrameLayout mSplashContainer;//广告容器

    /**
     * Created during field initialisation on the UI thread, so the delayed jump posted by
     * goToMainActivity runs on the main looper.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before the lookup below, and getContentViewId is the only
        // layout hook subclasses get.
        setContentView(getContentViewId());

        mSplashContainer = findViewById(R.id.splash_container);

    }


    public abstract int getContentViewId();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending runnable and message, which cancels a MainActivity
        // jump still waiting out its 2000 ms.
        handler.removeCallbacksAndMessages(null);
    }


    //跳转首页
    public void goToMainActivity() {
        // Empties the ad container before the delayed jump. The delay is 2000 ms and only
        // onDestroy cancels it, so each call made while this activity is alive starts MainActivity
        // once more.
        mSplashContainer.removeAllViews();
        handler.postDelayed((new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finishAfterTransition();
            }
        }), 2000);
    }

    /**
     * 展示隐私协议
     */
    protected void showYsDialog() {
        // The stored flag defaults to "0", so a first launch with nothing stored shows the dialog.
        String ysxy = SpUtils.getInstance(SplashBaseActivity.this).getString("ysxy", "0");
        if (ysxy.equals("1")) {
            initData();
        } else {
            // Passing this activity as the listener routes the user's choice back to agree.
            new YsDialog.Builder(SplashBaseActivity.this, SplashBaseActivity.this).create().show();
        }
    }

    //同意协议
    @Override
    public void agree(boolean agree) {
        if (agree) {
            UMConfigure.submitPolicyGrantResult(getApplicationContext(), true);
            new UmInitConfig();
            UmInitConfig.init(getApplicationContext());
            //初始化数据
            initData();
        } else {
            UMConfigure.submitPolicyGrantResult(getApplicationContext(), false);
            // Refusal ends the whole process rather than just finishing the activity, so no later
            // launch step runs.
            System.exit(0);
        }
    }


    /**
     * Reached on both the consent path and the already-consented path, so it reports consent and
     * initialises UmInitConfig itself as well. Navigation depends only on the callbacks of
     * initAdData; the device request's result never leads to MainActivity, and PayConfig is
     * initialised without reference to either request's result.
     */
    private void initData() {
        UMConfigure.submitPolicyGrantResult(getApplicationContext(), true);
        new UmInitConfig();
        UmInitConfig.init(getApplicationContext());
        MyApplication.initConfig();
        //激活设备
        deviceInit();
        initAdData();
        PayConfig.getInstance().init();

    }

    //软件激活
    private void deviceInit() {
        // The outer catch only covers building and sending the request. A failure there is logged
        // and does not block the launch.
        try {
            DeviceAddReq.getData(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtil.d("http_tag", "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    // ResponseBaseUtils extracts the body to parse, and an empty result is
                    // ignored.
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    LogUtil.d("http_tag", realResponse);
                    if (!TextUtils.isEmpty(realResponse)) {
                        CommonResp commonResp = null;
                        try {
                            commonResp = new Gson().fromJson(realResponse, CommonResp.class);
                        } catch (JsonSyntaxException t) {
                            // A malformed body is sent as a custom crash log and leaves commonResp
                            // null, so nothing further happens.
                            UMCrash.generateCustomLog("CommonResp JsonException", realResponse);
                        }
                        if (commonResp != null) {
                            // A server code of "500" for this device logs the current user out;
                            // any other code is ignored.
                            if ("500".equals(commonResp.getCode())) {
                                LoginUtils.loginOut();
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.e("http_tag", e.getMessage());
        }

    }

    //初始化广告配置
    private void initAdData() {
        // Both outcomes of the ad config load lead on. With ads switched off, or with the config
        // failing, the app goes to MainActivity without any splash ad.
        AdConfig.getInstance().init(new AdConfig.InitListener() {
            @Override
            public void success() {
                Log.d("kaipingugangao", "success: ============" + AdConfig.getInstance().isAdOpen());
                if (AdConfig.getInstance().isAdOpen()) {
                    getPlatformAd();
                } else {
                    goToMainActivity();
                }
            }

            @Override
            public void error() {
                goToMainActivity();
            }
        });
    }


    /**
     * Asks the server which splash ad to show and dispatches to the matching display path. The try
     * block catches anything thrown while the request is built or sent and falls back to
     * MainActivity.
     */
    private void getPlatformAd() {
        try {
            ReqPlatAdBean adBean = new ReqPlatAdBean();
            adBean.setAdType("splash");
            adBean.setAppId("YOUR_APP_ID");
            adBean.setAdsenseCode("YOUR_ADSENSE_CODE");
            // The channel defaults to "Umeng" when none was stored, and the version name is sent
            // as the app code.
            adBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
            adBean.setAppCode(BuildConfig.VERSION_NAME);
            String deviceUuid = String.valueOf(DeviceUuidFactory.getInstance(this).getDeviceUuid());
            // A stored "app_aoid" is preferred as the device number. When it is missing or empty,
            // the UUID from DeviceUuidFactory is sent instead.
            String deviceId = SPUtils.getInstance().getString("app_aoid");
            if (StringUtils.isEmpty(deviceId)) {
                deviceId = deviceUuid;
            }
            adBean.setDeviceNo(deviceId);

            RequestPlatAd.getAdsenseData(adBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "ERROR:" + e.getMessage());
                    goToMainActivity();
                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "返回" + realResponse);
                    // A success body is parsed into RespPlatAdBean, whose data is itself the
                    // ReqAdParamBean handed to the display code.
                    if (ResponseBaseUtils.isSuccess(realResponse)) {
                        RespPlatAdBean respPlatAdBean = new Gson().fromJson(realResponse, RespPlatAdBean.class);

                        if (respPlatAdBean != null && respPlatAdBean.getData() != null) {
                            ReqAdParamBean reqAdParamBean = respPlatAdBean.getData();
                            // Download pop-ups and permission requests are turned off for the
                            // server-chosen ad before it can reach AdCommonUtils.
                            reqAdParamBean.setDownloadPopup(false);
                            reqAdParamBean.setReqPermission(false);
                            // The platform match ignores case, so "TopOnAd" also takes this path.
                            if (StringUtils.equalsIgnoreCase(respPlatAdBean.getData().getAdPlatform(), "toponad")) {
                                ATSDK.setPersonalizedAdStatus(1);
                                // The SDK key is the remark when the server sent one and the adKey
                                // otherwise. For example, an empty remark with adKey "k1"
                                // initialises with "k1".
                                ATSDK.init(SplashBaseActivity.this, respPlatAdBean.getData().getAdAppId(), StringUtils.isEmpty(respPlatAdBean.getData().getRemark()) ? respPlatAdBean.getData().getAdKey() : respPlatAdBean.getData().getRemark());
                                AdToponUtils adToponUtils = new AdToponUtils(SplashBaseActivity.this, SplashBaseActivity.this, TAG);
                                adToponUtils.showSplashAd(respPlatAdBean.getData().getAdCodeId(), respPlatAdBean.getData().getAdPosition(), mSplashContainer
                                        , respPlatAdBean.getData().getAdSetting(), new AdToponUtils.StartListener() {
                                            @Override
                                            public void onAdLoaded(ATSplashAd atSplashAd) {
                                                splashAd = atSplashAd;
                                                // A loaded ad that cannot be shown; a shown ad
                                                // leads on through onAdDismiss.
                                                goToMainActivity();
                                            }

                                            @Override
                                            public void onNoAdError(ATSplashAd atSplashAd) {
                                                splashAd = atSplashAd;
                                                goToMainActivity();
                                            }

                                            @Override
                                            public void onAdLoadTimeout(ATSplashAd atSplashAd) {
                                                splashAd = atSplashAd;
                                                goToMainActivity();
                                            }

                                            @Override
                                            public void onAdDismiss(ATSplashAd atSplashAd) {
                                                splashAd = atSplashAd;
                                                goToMainActivity();
                                            }
                                        });
                                // Returning here stops the generic AdCommonUtils request below
                                // from also running for this platform.
                                return;
                            }
                            // Every outcome of the generic path, a normal close included, leads to
                            // MainActivity.
                            AdCommonUtils.sendAdRequest(reqAdParamBean, SplashBaseActivity.this, SplashBaseActivity.this, mSplashContainer, new AdCallBackListener() {
                                @Override
                                public void success(String msg) {
                                    goToMainActivity();
                                }

                                @Override
                                public void fail(String msg) {
                                    goToMainActivity();
                                }

                                @Override
                                public void error(String msg) {
                                    goToMainActivity();
                                }

                                @Override
                                public void onTimeout(String msg) {
                                    goToMainActivity();
                                }

                                @Override
                                public void close(String msg) {
                                    goToMainActivity();
                                }
                            });
                        } else {
                            goToMainActivity();
                        }
                    } else {
                        // Failure codes pick a fallback. "66" shows a "customad" splash with no
                        // server data, and "77" uses the returned data as is. Any other code, or a
                        // body with none, goes straight to MainActivity.
                        RespCommon respCommon = null;
                        try {
                            respCommon = new Gson().fromJson(realResponse, RespCommon.class);
                        } catch (JsonSyntaxException t) {
                            UMCrash.generateCustomLog("RespCommon JsonException", realResponse);
                        }
                        if(respCommon == null){
                            goToMainActivity();
                        }else if("66".equals(respCommon.getCode())){
                            // No server data is available here, so the request is built from
                            // scratch with only the type, the platform and the two disabled flags.
                            ReqAdParamBean reqAdParamBean = new ReqAdParamBean();
                            reqAdParamBean.setDownloadPopup(false);
                            reqAdParamBean.setReqPermission(false);
                            reqAdParamBean.setAdType("splash");
                            reqAdParamBean.setAdPlatform("customad");
                            AdCommonUtils.sendAdRequest(reqAdParamBean, SplashBaseActivity.this, SplashBaseActivity.this, mSplashContainer, new AdCallBackListener() {
                                @Override
                                public void success(String msg) {
                                    goToMainActivity();
                                }

                                @Override
                                public void fail(String msg) {
                                    goToMainActivity();
                                }

                                @Override
                                public void error(String msg) {
                                    goToMainActivity();
                                }

                                @Override
                                public void onTimeout(String msg) {
                                    goToMainActivity();
                                }

                                @Override
                                public void close(String msg) {
                                    goToMainActivity();
                                }
                            });
                        }else if("77".equals(respCommon.getCode())){
                            RespPlatAdBean respPlatAdBean = new Gson().fromJson(realResponse, RespPlatAdBean.class);

                            if (respPlatAdBean != null && respPlatAdBean.getData() != null) {
                                ReqAdParamBean reqAdParamBean = respPlatAdBean.getData();
                                AdCommonUtils.sendAdRequest(reqAdParamBean, SplashBaseActivity.this, SplashBaseActivity.this, mSplashContainer, new AdCallBackListener() {
                                    @Override
                                    public void success(String msg) {
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void fail(String msg) {
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void error(String msg) {
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void onTimeout(String msg) {
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void close(String msg) {
                                        goToMainActivity();
                                    }
                                });
                            } else {
                                goToMainActivity();
                            }
                        }else {
                            goToMainActivity();
                        }
                    }


                }
            });
        } catch (Exception e) {
            // Any exception while the request is prepared or sent still lets the launch continue
            // to MainActivity.
            e.printStackTrace();
            goToMainActivity();
        }
    }


}
