/*
 * Loads and shows ads for one Android activity: a splash ad directly through the ATSDK classes,
 * and interstitial, banner, native and reward-video ads whose platform and ids come from a
 * RequestPlatAd adsense query. Each get method builds a ReqPlatAdBean and sends it. Its callback
 * unwraps the response and parses it into RespPlatAdBean. If the data names the "toponad"
 * platform, the callback initialises ATSDK with the returned app id and key and loads the ad
 * through a private show method; otherwise it passes the data to AdCommonUtils.sendAdRequest. All
 * loading is asynchronous, so results reach callers only through the StartListener,
 * InterstitialListener and VideoListener callbacks. The instance keeps the activity, context and
 * log tag for every request, the current splash and interstitial objects, and a reward flag that
 * the reward-video callbacks share.
 */
package cn.evnozo.wordeditor.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.evnozo.wordeditor.BuildConfig;
import cn.evnozo.wordeditor.ad.AdConfig;
import cn.evnozo.wordeditor.auth.LoginUtils;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.china.api.ATAppDownloadListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.ad.AdCallBackListener;
import com.zsxf.framework.ad.AdCommonUtils;
import com.zsxf.framework.ad.ReqAdParamBean;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqPlatAdBean;
import com.zsxf.framework.bean.resp.RespPlatAdBean;
import com.zsxf.framework.request.RequestPlatAd;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * One instance serves one activity: the constructor sets the references, and every request made
 * through this object uses them; getBannerAd makes a second instance for its banner.
 */
public class AdToponUtils {

    /**
     * Replaced on each showSplashAd call; the splash callbacks read this field instead of a local,
     * so they act on whichever ad the latest call created.
     */
    private ATSplashAd splashAd;
    /**
     * Used for the show calls, display metrics and AdCommonUtils requests, while context is passed
     * to SDK init and to the interstitial and reward-video constructors.
     */
    private Activity activity;
    private Context context;
    private String TAG;
    /**
     * Created only on the first showATInterstitialAd call while it is null and kept afterwards, so
     * later calls reload this same object with its first placement and listener.
     */
    private ATInterstitial mInterstitialAd;
    /**
     * Shared between showVideoAd and its callbacks: cleared when a video is requested, set by
     * onReward and read when the video closes.
     */
    private boolean isReward = false;

    /**
     * Only stores the references and starts no ad work; callers may pass the same object as
     * activity and context, as getBannerAd does.
     */
    public AdToponUtils(Activity activity, Context context, String TAG) {
        this.activity = activity;
        this.context = context;
        this.TAG = TAG;
    }

    /**
     * Builds a splash ad for the placement, sizes it from the container's layout params, records
     * the scenario, then shows a ready ad or starts a load. The container therefore needs layout
     * params by the time of this call. The caller learns the outcome through startListener:
     * onAdDismiss after a shown ad closes, onAdLoadTimeout, onNoAdError, or onAdLoaded when a load
     * finished but left nothing to show.
     */
    public void showSplashAd(String spalceId, String scene_id, FrameLayout mSplashContainer, String mEntryActivity, StartListener startListener) {
        ViewGroup.LayoutParams layoutParams = mSplashContainer.getLayoutParams();

        // The 5000 and mEntryActivity after the listener are constructor arguments; 5000 is the
        // load time limit in milliseconds that leads to onAdLoadTimeout instead of onAdLoaded.
        splashAd = new ATSplashAd(activity, spalceId, new ATSplashExListener() {

            @Override
            public void onAdLoaded(boolean isTimeout) {
                // A load that only completed after the timeout is dropped: the caller has had
                // onAdLoadTimeout and moved on.
                if (isTimeout) {
                    return;
                }
                // When loading finishes but nothing can be shown, control goes back to the caller
                // through onAdLoaded so it can move on instead of waiting for a dismiss that will
                // not come.
                if (!splashAd.isAdReady()) {
                    startListener.onAdLoaded(splashAd);
                    return;
                }
                // The ad draws into mSplashContainer itself, so the container must still be
                // attached when the load ends.
                splashAd.show(activity, mSplashContainer);
            }

            @Override
            public void onAdLoadTimeout() {
                // The caller gets the ad object back and can continue; a load that ends after this
                // point reaches onAdLoaded with isTimeout true and is ignored.
                startListener.onAdLoadTimeout(splashAd);
            }

            @Override
            public void onNoAdError(AdError adError) {
                // The full error text is only logged; the caller receives the ad object, not the
                // error.
                Log.i(TAG, "onNoAdError---------:" + adError.getFullErrorInfo());
                startListener.onNoAdError(splashAd);
            }


            @Override
            public void onAdShow(ATAdInfo entity) {
                // Show and click events are only logged and do not change control flow.
                Log.i(TAG, "onAdShow:\n" + entity.toString());
            }

            @Override
            public void onAdClick(ATAdInfo entity) {
                Log.i(TAG, "onAdClick:\n" + entity.toString());
            }

            @Override
            public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo splashAdExtraInfo) {
                // The dismiss type is logged only; every dismiss is handed to the caller in the
                // same way.
                Log.i(TAG, "onAdDismiss type:" + splashAdExtraInfo.getDismissType() + "\n" + entity.toString());
                startListener.onAdDismiss(splashAd);
            }

            // Deeplink results and download confirmations are ignored here.
            @Override
            public void onDeeplinkCallback(ATAdInfo entity, boolean isSuccess) {
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo entity, ATNetworkConfirmInfo networkConfirmInfo) {
            }
        }, 5000, mEntryActivity);

        // set up custom ad size
        Map<String, Object> localMap = new HashMap<>();
        // The raw layout param values are passed unchanged, so a MATCH_PARENT width gives
        // key_width -1 and a WRAP_CONTENT height gives key_height -2, not pixel sizes.
        localMap.put("key_width", layoutParams.width);
        localMap.put("key_height", layoutParams.height);
        // The extras are attached before the show or load below, so whichever path runs uses this
        // size.
        splashAd.setLocalExtra(localMap);

        // The scenario entry is recorded before the ready check, so it applies both when a cached
        // ad is shown and when a new one is loaded.
        ATSplashAd.entryAdScenario(spalceId, scene_id);

        // This listener only logs each ad source's bidding and loading steps; none of them change
        // what the splash does next.
        splashAd.setAdSourceStatusListener(new ATAdSourceStatusListener() {
            @Override
            public void onAdSourceBiddingAttempt(ATAdInfo adInfo) {
                Log.i(TAG, "onAdSourceBiddingAttempt: " + adInfo.toString());
            }

            @Override
            public void onAdSourceBiddingFilled(ATAdInfo adInfo) {
                Log.i(TAG, "onAdSourceBiddingFilled: " + adInfo.toString());
            }

            @Override
            public void onAdSourceBiddingFail(ATAdInfo adInfo, AdError adError) {
                Log.i(TAG, "onAdSourceBiddingFail Info: " + adInfo.toString());
                Log.i(TAG, "onAdSourceBiddingFail error: " + adError.getFullErrorInfo());
            }

            @Override
            public void onAdSourceAttempt(ATAdInfo adInfo) {
                Log.i(TAG, "onAdSourceAttempt: " + adInfo.toString());
            }

            @Override
            public void onAdSourceLoadFilled(ATAdInfo adInfo) {
                Log.i(TAG, "onAdSourceLoadFilled: " + adInfo.toString());
            }

            @Override
            public void onAdSourceLoadFail(ATAdInfo adInfo, AdError adError) {
                Log.i(TAG, "onAdSourceLoadFail Info: " + adInfo.toString());
                Log.i(TAG, "onAdSourceLoadFail error: " + adError.getFullErrorInfo());
            }
        });

        // An ad may already be cached for this placement; then it is shown without a new request,
        // otherwise loadAd starts one and onAdLoaded shows the result.
        if (splashAd.isAdReady()) {
            Log.i(TAG, "SplashAd is ready to show.");
            // Posting to the main looper with a 10 ms delay lets this method return before show
            // runs, and it runs show on the UI thread.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    splashAd.show(activity, mSplashContainer);
                }
            }, 10);
        } else {
            Log.i(TAG, "SplashAd isn't ready to show, start to request.");
            splashAd.loadAd();
        }
    }

    /**
     * Requests an "inscreen" adsense entry for the "index" position. A "toponad" answer loads and
     * shows an interstitial through showATInterstitialAd; any other platform goes to AdCommonUtils
     * with no container and no guide. Errors are only logged, and nothing is reported back to the
     * caller.
     */
    public void getPlatformAd() {
        try {
            ReqPlatAdBean req = new ReqPlatAdBean();
            req.setAdType("inscreen");
            req.setAppId("YOUR_APP_ID");
            req.setAdPosition("index");
            req.setAdsenseCode("YOUR_INSCREEN_ADSENSE_CODE");
            // The channel comes from the "app_channel_no" preference; the default given here
            // differs from the one in getBannerAd.
            req.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
            req.setAppCode(BuildConfig.VERSION_NAME);
            // Appending "" makes a null uuid the string "null" instead of a null value.
            String uuid = DeviceUuidFactory.getInstance(context).getDeviceUuid() + "";
            String aoid = SPUtils.getInstance().getString("app_aoid");
            // A stored, non-empty aoid is sent as the device number in preference to the device
            // uuid.
            req.setDeviceNo(com.blankj.utilcode.util.StringUtils.isEmpty(aoid)?uuid:aoid);
            RequestPlatAd.getAdsenseData(req, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e("xxxx","ERROR:"+e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.d("xxxx", "返回" + response);
                    // getRealResponse unwraps the raw body first, and both the success check and
                    // the JSON parse work on that unwrapped data.
                    String data = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseBaseUtils.isSuccess(data)) {
                        Gson g = new Gson();
                        RespPlatAdBean resp = g.fromJson(data, RespPlatAdBean.class);
                        if (resp != null && resp.getData() != null) {
                            ReqAdParamBean adParam = resp.getData();
                            // Permission requests are turned off and the download popup is turned
                            // on before the data is used for either platform.
                            adParam.setReqPermission(false);
                            adParam.setDownloadPopup(true);
                            if (com.blankj.utilcode.util.StringUtils.equalsIgnoreCase(resp.getData().getAdPlatform(), "toponad")) {
                                // Set just before init, as on every "toponad" path here; the key
                                // passed to init is the remark when it is non-empty, otherwise
                                // adKey.
                                ATSDK.setPersonalizedAdStatus(1);
                                // 初始化sdk
                                ATSDK.init(context,
                                        resp.getData().getAdAppId(), com.blankj.utilcode.util.StringUtils.isEmpty(resp.getData().getRemark()) ? resp.getData().getAdKey() : resp.getData().getRemark());
                                //加载adCode对应广告
                                showATInterstitialAd(resp.getData().getAdCodeId(), resp.getData().getAdPosition(), new InterstitialListener() {
                                    @Override
                                    public void onAdLoaded(ATInterstitial mInterstitialAd) {
                                        // Both callbacks store back the object that
                                        // showATInterstitialAd passed, which is this same field.
                                        AdToponUtils.this.mInterstitialAd = mInterstitialAd;
                                    }

                                    @Override
                                    public void onNoAdError(ATInterstitial mInterstitialAd) {
                                        AdToponUtils.this.mInterstitialAd = mInterstitialAd;
                                    }
                                });
                            } else {
                                // No container is given (null), the callbacks only log, and the
                                // final false is the flag that getBannerAd passes as isShowGuide.
                                AdCommonUtils.sendAdRequest(adParam, context, activity, null, new AdCallBackListener() {
                                    @Override
                                    public void success(String msg) {
                                        Log.d("xxxx", "success===" + msg);
                                    }

                                    @Override
                                    public void fail(String msg) {
                                        Log.d("xxxx", "fail===" + msg);
                                    }

                                    @Override
                                    public void error(String msg) {
                                        Log.d("xxxx", "error===" + msg);
                                    }

                                    @Override
                                    public void onTimeout(String msg) {
                                        Log.d("xxxx", "onTimeout===" + msg);
                                    }

                                    @Override
                                    public void close(String msg) {
                                        Log.d("xxxx", "close===" + msg);
                                    }
                                }, false);
                            }
                        }
                    } else {
                        // A failed response is parsed as RespCommon. Only the code string "66"
                        // leads to a default "customad" inscreen request with no container or
                        // listener; other codes do nothing.
                        RespCommon respDataBase = new Gson().fromJson(data, RespCommon.class);
                        if ("66".equals(respDataBase.getCode())) {
                            ReqAdParamBean defaultParam = new ReqAdParamBean();
                            defaultParam.setDownloadPopup(false);
                            defaultParam.setReqPermission(false);
                            defaultParam.setAdType("inscreen");
                            defaultParam.setAdPlatform("customad");
                            AdCommonUtils.sendAdRequest(defaultParam, context, activity, null, null,false);
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building or sending the request end here and are only
            // printed and logged.
            e.printStackTrace();
            Log.d(TAG, "getPlatformAd" + e.getMessage());
        }

    }

    /**
     * Filled by getPlatformAd so that it can keep the interstitial object that
     * showATInterstitialAd created.
     */
    public interface InterstitialListener {
        /**
         * 广告加载成功
         *
         */
        void onAdLoaded(ATInterstitial interstitial);

        /**
         * 没有广告
         */
        void onNoAdError(ATInterstitial interstitial);
    }

    /**
     * On the first call, creates the interstitial and a listener that captures this call's
     * placementId, scene_id and interstitialListener; later calls reuse both. Each call starts a
     * load and attaches new download and source-status listeners. After a load, the scenario is
     * entered and a ready ad is reported and shown; a load failure is only logged.
     */
    private void showATInterstitialAd(String placementId, String scene_id, InterstitialListener interstitialListener) {
        if (mInterstitialAd == null) {
            mInterstitialAd = new ATInterstitial(context, placementId);
            mInterstitialAd.setAdListener(new ATInterstitialListener() {
                @Override
                public void onInterstitialAdLoaded() {
                    // The scenario is entered after the load and before the ready check and show.
                    mInterstitialAd.entryAdScenario(placementId, scene_id);
                    if (mInterstitialAd.isAdReady()) {
                        // The caller is notified before show, so it holds the object while the ad
                        // is on screen.
                        interstitialListener.onAdLoaded(mInterstitialAd);
                        mInterstitialAd.show(activity);
                    }
                }

                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                    // A failed load is only logged; interstitialListener gets no call on this
                    // path.
                    Log.e(TAG, "onInterstitialAdLoadFail:" + adError.getFullErrorInfo());
                }

                @Override
                public void onInterstitialAdClicked(ATAdInfo entity) {
                }

                @Override
                public void onInterstitialAdShow(ATAdInfo entity) {
                }

                @Override
                public void onInterstitialAdClose(ATAdInfo entity) {
                }

                @Override
                public void onInterstitialAdVideoStart(ATAdInfo entity) {
                }

                @Override
                public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                }

                @Override
                public void onInterstitialAdVideoError(AdError adError) {
                    Log.e(TAG, "onInterstitialAdVideoError:" +  adError.getFullErrorInfo());
                    // A video error is passed to the caller through onAdLoaded, so in
                    // getPlatformAd it stores the ad just as after a load.
                    interstitialListener.onAdLoaded(mInterstitialAd);
                }
            });
        }

        // The load starts here, and the two listeners attached below are replaced with new ones on
        // every call.
        mInterstitialAd.load();
        // Each download stage is logged at error level with its byte counts, file name and app
        // name; none of them change the ad flow.
        mInterstitialAd.setAdDownloadListener(new ATAppDownloadListener() {
            @Override
            public void onDownloadStart(ATAdInfo atAdInfo, long totalBytes, long currBytes, String fileName, String appName) {
                Log.e(TAG, "ATAdInfo:" + atAdInfo.toString() + "\nonDownloadStart: totalBytes: " + totalBytes + "\ncurrBytes:" + currBytes + "\nfileName:" + fileName + "\nappName:" + appName);
            }

            @Override
            public void onDownloadUpdate(ATAdInfo atAdInfo, long totalBytes, long currBytes, String fileName, String appName) {
                Log.e(TAG, "ATAdInfo:" + atAdInfo.toString() + "\nonDownloadUpdate: totalBytes: " + totalBytes + "\ncurrBytes:" + currBytes + "\nfileName:" + fileName + "\nappName:" + appName);
            }

            @Override
            public void onDownloadPause(ATAdInfo atAdInfo, long totalBytes, long currBytes, String fileName, String appName) {
                Log.e(TAG, "ATAdInfo:" + atAdInfo.toString() + "\nonDownloadPause: totalBytes: " + totalBytes + "\ncurrBytes:" + currBytes + "\nfileName:" + fileName + "\nappName:" + appName);
            }

            @Override
            public void onDownloadFinish(ATAdInfo atAdInfo, long totalBytes, String fileName, String appName) {
                Log.e(TAG, "ATAdInfo:" + atAdInfo.toString() + "\nonDownloadFinish: totalBytes: " + totalBytes  + "\nfileName:" + fileName + "\nappName:" + appName);
            }

            @Override
            public void onDownloadFail(ATAdInfo atAdInfo, long totalBytes, long currBytes, String fileName, String appName) {
                Log.e(TAG, "ATAdInfo:" + atAdInfo.toString() + "\nonDownloadFail: totalBytes: " + totalBytes + "\ncurrBytes:" + currBytes + "\nfileName:" + fileName + "\nappName:" + appName);
            }

            @Override
            public void onInstalled(ATAdInfo atAdInfo, String fileName, String appName) {
                Log.e(TAG, "ATAdInfo:" + atAdInfo.toString() + "\nonInstalled:" + "\nfileName:" + fileName + "\nappName:" + appName);
            }
        });

        // Logs each ad source's bidding and loading steps in the same way as the splash listener.
        mInterstitialAd.setAdSourceStatusListener(new ATAdSourceStatusListener() {
            @Override
            public void onAdSourceBiddingAttempt(ATAdInfo adInfo) {
                Log.i(TAG, "onAdSourceBiddingAttempt: " + adInfo.toString());
            }

            @Override
            public void onAdSourceBiddingFilled(ATAdInfo adInfo) {
                Log.i(TAG, "onAdSourceBiddingFilled: " + adInfo.toString());
            }

            @Override
            public void onAdSourceBiddingFail(ATAdInfo adInfo, AdError adError) {
                Log.i(TAG, "onAdSourceBiddingFail Info: " + adInfo.toString());
                Log.i(TAG, "onAdSourceBiddingFail error: " + adError.getFullErrorInfo());
            }

            @Override
            public void onAdSourceAttempt(ATAdInfo adInfo) {
                Log.i(TAG, "onAdSourceAttempt: " + adInfo.toString());
            }

            @Override
            public void onAdSourceLoadFilled(ATAdInfo adInfo) {
                Log.i(TAG, "onAdSourceLoadFilled: " + adInfo.toString());
            }

            @Override
            public void onAdSourceLoadFail(ATAdInfo adInfo, AdError adError) {
                Log.i(TAG, "onAdSourceLoadFail Info: " + adInfo.toString());
                Log.i(TAG, "onAdSourceLoadFail error: " + adError.getFullErrorInfo());
            }
        });
    }

    /////////////////////////////////////////////////////banner start/////////////////////////////////////////////////////////////////////////////////
    public void getBannerAd(String adPosition,FrameLayout bannerLayout,boolean isShowGuide) {
            // Returns without any request when ads are switched off or the user is a VIP.
            // Otherwise it requests a "banner" entry. A "toponad" answer initialises ATSDK with
            // the activity and shows the banner; other platforms go to AdCommonUtils with
            // bannerLayout and isShowGuide. Network errors are ignored silently.
            try {
                //是否开启广告
                if (!AdConfig.getInstance().isAdOpen() || LoginUtils.isVipUser())
                    return;
                ReqPlatAdBean req = new ReqPlatAdBean();
                req.setAppCode(BuildConfig.VERSION_NAME);
                req.setAppId("YOUR_APP_ID");
                req.setAdType("banner");
                req.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "xiaomi"));
                req.setAdsenseCode("YOUR_BANNER_ADSENSE_CODE");
                // A null or empty adPosition leaves the position unset on the request.
                if (!com.blankj.utilcode.util.StringUtils.isEmpty(adPosition)) req.setAdPosition(adPosition);
                RequestPlatAd.getAdsenseData(req, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String data = ResponseBaseUtils.getRealResponse(response);
                        Log.e("聚合SDK banner", data);
                        if (ResponseBaseUtils.isSuccess(data)) {
                            Gson g = new Gson();
                            RespPlatAdBean resp = g.fromJson(data, RespPlatAdBean.class);
                            if (resp != null && resp.getData() != null) {
                                ReqAdParamBean adParam = resp.getData();
                                adParam.setReqPermission(false);
                                adParam.setDownloadPopup(true);
                                if (com.blankj.utilcode.util.StringUtils.equalsIgnoreCase(resp.getData().getAdPlatform(), "toponad")) {
                                    ATSDK.setPersonalizedAdStatus(1);
                                    // 初始化sdk
                                    ATSDK.init(activity,
                                            resp.getData().getAdAppId(), com.blankj.utilcode.util.StringUtils.isEmpty(resp.getData().getRemark()) ? resp.getData().getAdKey() : resp.getData().getRemark());
                                    // The new instance gets the activity as both activity and
                                    // context, so the banner view is built with the activity.
                                    new AdToponUtils(activity, activity, TAG).showBanner(resp.getData().getAdCodeId(), bannerLayout);
                                } else {
                                    // "csjad" is matched case-sensitively, unlike "toponad" above.
                                    // On a screen 1080 pixels wide, the request gets width 1080
                                    // and height 0.
                                    if ("csjad".equals(adParam.getAdPlatform())){
                                        adParam.setWidth(activity.getResources().getDisplayMetrics().widthPixels);
                                        adParam.setHeight(0);
                                    }
                                    // The success, fail, error and timeout messages are only
                                    // logged through show, and close does nothing.
                                    AdCommonUtils.sendAdRequest(adParam, context, activity, bannerLayout, new AdCallBackListener() {
                                        @Override
                                        public void success(String msg) {
                                            show(msg);
                                        }

                                        @Override
                                        public void fail(String msg) {
                                            show(msg);
                                        }

                                        @Override
                                        public void error(String msg) {
                                            show(msg);
                                        }

                                        @Override
                                        public void onTimeout(String msg) {
                                            show(msg);
                                        }

                                        @Override
                                        public void close(String msg) {
                                        }
                                    }, isShowGuide);

                                }
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * Creates a banner view as wide as the screen that wraps its height, adds it to the container,
     * attaches the listener and loads. A closed banner removes itself from its parent; every other
     * event is only logged.
     */
    private void showBanner(String mPlacementId, FrameLayout flBannerContainer) {
        ATBannerView mBannerView = new ATBannerView(context);

        mBannerView.setPlacementId(mPlacementId);
        // This value is the screen width; it sets the banner view's width, while
        // the height wraps its content.
        int bannerWidth = activity.getResources().getDisplayMetrics().widthPixels;
        mBannerView.setLayoutParams(new FrameLayout.LayoutParams(bannerWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The view is added before the load, so it is already in place when the ad arrives.
        flBannerContainer.addView(mBannerView);
        mBannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                Log.e(TAG, "onBannerLoaded: showBanner");
            }

            @Override
            public void onBannerFailed(AdError adError) {
                Log.d("PlayActivity", "onBannerFailed:showBanner" + adError.getFullErrorInfo());
            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {
                Log.d(TAG, "onBannerClicked: showBanner");
            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
                Log.d(TAG, "onBannerShow: showBanner");
            }

            @Override
            public void onBannerClose(ATAdInfo entity) {
                Log.d(TAG, "onBannerClose: showBanner");
                // It is removed only while it still has a parent, so a close after the container
                // was cleared does nothing.
                if (mBannerView != null) {
                    if (mBannerView.getParent() != null) {
                        ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
                    }
                }
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {
                Log.d(TAG, "onBannerAutoRefreshed:showBanner ");
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                Log.d(TAG, "onBannerAutoRefreshFail: showBanner");
                Log.e("PlayActivity", "onBannerAutoRefreshFail:" + adError.getFullErrorInfo());
            }
        });
        // The load starts last, after the listener is set, so every callback reaches it.
        mBannerView.loadAd();
    }
    /////////////////////////////////////////////////////banner end/////////////////////////////////////////////////////////////////////////////////

    /////////////////////////////////////////////////////原生信息流 start/////////////////////////////////////////////////////////////////////////////////
    public void getNativeAd(FrameLayout layout) {
        // Requests a "native" entry with no position or device number and sends the returned data
        // to AdCommonUtils to fill layout. For "csjad" the width is set to the screen width.
        // Results are not reported back, and only request errors are logged.
        try {
            ReqPlatAdBean req = new ReqPlatAdBean();
            req.setAdType("native");
            req.setAppId("YOUR_APP_ID");
            req.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
            req.setAppCode(BuildConfig.VERSION_NAME);
            req.setAdsenseCode("YOUR_NATIVE_ADSENSE_CODE");
            RequestPlatAd.getAdsenseData(req, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG,"ERROR:"+e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    String data = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "返回" + data);
                    if (ResponseBaseUtils.isSuccess(data)) {
                        Gson g = new Gson();
                        RespPlatAdBean resp = g.fromJson(data, RespPlatAdBean.class);
                        if (resp != null && resp.getData() != null) {
                            ReqAdParamBean adParam = resp.getData();
                            if ("csjad".equals(adParam.getAdPlatform())){
                                adParam.setWidth(activity.getResources().getDisplayMetrics().widthPixels);
                                adParam.setHeight(0);
                            }
                            // The five-argument overload is used here with the activity as both
                            // context and activity and no listener.
                            AdCommonUtils.sendAdRequest(adParam, activity, activity, layout, null);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "getPlatformAd" + e.getMessage());
        }

    }

    /////////////////////////////////////////////////////原生信息流 end/////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////激励视频 start///////////////////////////////////////////////////////////////////////////////

    public void getPlatformAdVideo(VideoListener videoListener) {
            // Requests a "video" entry. A network error, a failed response or empty data shows a
            // toast and calls videoListener.onError so the caller can use the feature directly. A
            // "toponad" answer plays through showVideoAd; other platforms go to AdCommonUtils,
            // where success leads to onSuccess only if the reward is valid.
            try {
                ReqPlatAdBean req = new ReqPlatAdBean();
                req.setAdType("video");
                req.setAppId("YOUR_APP_ID");
                req.setAdsenseCode("");
                req.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
                req.setAppCode(BuildConfig.VERSION_NAME);
                RequestPlatAd.getAdsenseData(req, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG,"ERROR:"+e.getMessage());
                        com.blankj.utilcode.util.ToastUtils.showShort("获取广告失败，功能直接使用");
                        // The listener is optional; with null, only the toast appears.
                        if (videoListener!=null) videoListener.onError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String data = ResponseBaseUtils.getRealResponse(response);
                        Log.d(TAG, "返回" + data);
                        if (ResponseBaseUtils.isSuccess(data)) {
                            Gson g = new Gson();
                            RespPlatAdBean resp = g.fromJson(data, RespPlatAdBean.class);
                            if (resp != null && resp.getData() != null) {
                                // Unlike the inscreen and banner paths, the permission and popup
                                // flags are left as returned.
                                ReqAdParamBean retparams = resp.getData();

                                if (com.blankj.utilcode.util.StringUtils.equalsIgnoreCase(resp.getData().getAdPlatform(), "toponad")){
                                    ATSDK.setPersonalizedAdStatus(1);
                                    // 初始化sdk
                                    ATSDK.init(context,
                                            resp.getData().getAdAppId(), com.blankj.utilcode.util.StringUtils.isEmpty(resp.getData().getRemark()) ? resp.getData().getAdKey() : resp.getData().getRemark());
                                    showVideoAd(resp.getData().getAdCodeId(), videoListener);
                                }else {
                                    AdCommonUtils.sendAdRequest(retparams, context, activity, null, new AdCallBackListener() {
                                        @Override
                                        public void success(String msg) {
                                            Log.d(TAG, "----------- success:----------- ");
                                            Log.d(TAG, "----------- isRewardValid:----------- " + retparams.isRewardValid());
                                            // retparams.isRewardValid() is read when success
                                            // arrives, and onSuccess is skipped if it is false.
                                            if (videoListener != null && retparams.isRewardValid()) videoListener.onSuccess();
                                        }

                                        @Override
                                        public void fail(String msg) {
                                            Log.d(TAG, "----------- fail:----------- ");
                                            // Fail, error and timeout show a toast only, so on
                                            // these paths videoListener gets neither onSuccess nor
                                            // onError.
                                            com.blankj.utilcode.util.ToastUtils.showShort("广告调用失败，请重试");
                                        }

                                        @Override
                                        public void error(String msg) {
                                            Log.d(TAG, "----------- error:----------- ");
                                            Log.d(TAG, "----------- isRewardValid:----------- " + retparams.isRewardValid());
                                            com.blankj.utilcode.util.ToastUtils.showShort("广告调用失败，请重试");
                                        }

                                        @Override
                                        public void onTimeout(String msg) {
                                            Log.d(TAG, "----------- onTimeout:----------- ");
                                            com.blankj.utilcode.util.ToastUtils.showShort("广告调用超时，请重试");
                                        }

                                        @Override
                                        public void close(String msg) {
                                            Log.d(TAG, "----------- close:----------- ");
                                        }
                                    });
                                }
                            } else {
                                // A response that parses to null or has no data is handled the
                                // same way as a failed request.
                                com.blankj.utilcode.util.ToastUtils.showShort("获取广告失败，功能直接使用");
                                if (videoListener!=null) videoListener.onError();
                            }
                        } else {
                            com.blankj.utilcode.util.ToastUtils.showShort("获取广告失败，功能直接使用");
                            if (videoListener!=null) videoListener.onError();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(TAG, "getPlatformAd" + e.getMessage());
            }
    }

    private void showVideoAd(String placementId,VideoListener videoListener) {
        // A new reward ad object is made on every call. It shows itself as soon as it is ready,
        // and it rewards only on close; no reward of an earlier video counts for it.
        isReward = false;
        ATRewardVideoAd mRewardVideoAd = new ATRewardVideoAd(context, placementId);
        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Log.e(TAG, "onRewardedVideoAdLoaded:");
                // The video is shown as soon as it is loaded, so it plays whenever the load ends.
                if (mRewardVideoAd.isAdReady()) {
                    mRewardVideoAd.show(activity);
                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                Log.e(TAG, "onRewardedVideoAdFailed:" + adError.getFullErrorInfo());
                // A load failure shows a toast only; videoListener is not called.
                com.blankj.utilcode.util.ToastUtils.showShort("广告加载失败");
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdPlayStart:");
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdPlayEnd:");
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdPlayFailed:" + adError.getFullErrorInfo());
                // A playback failure also shows a toast only; the caller gets no callback.
                com.blankj.utilcode.util.ToastUtils.showShort("广告加载播放失败");
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdClosed:"+"\nisReward============"+isReward);
                // isReward is reset when each video is requested, so only this video's reward
                // counts.
                if (videoListener!=null && isReward) videoListener.onSuccess();
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdPlayClicked:");
            }

            @Override
            public void onReward(ATAdInfo entity) {
                Log.e(TAG, "onReward:");
                // Only this flag records the reward; success is reported later, on close.
                isReward = true;
            }
        });
        // The load starts after the listener is set, so onRewardedVideoAdLoaded can show the ad.
        mRewardVideoAd.load();
    }

    private void show(String msg) {
        // Only logs the message at error level; nothing is displayed.
        Log.e(TAG, "show: " + msg );
    }

    /////////////////////////////////////////////////////激励视频 end///////////////////////////////////////////////////////////////////////////////////
    public interface VideoListener {
        /**
         * 成功回调
         */
        void onSuccess();
        /**
         * 失败，直接使用功能
         */
        void onError();
    }

    /**
     * Receives every splash outcome from showSplashAd, with the splash object passed back in each
     * case.
     */
    public interface StartListener {
        /**
         * 成功回调
         */
         void onAdDismiss(ATSplashAd splashAd) ;

        /**
         * 失败，直接使用功能
         */
         void onAdLoadTimeout(ATSplashAd splashAd);

         /**
          * Called when a load ends in time but no ad is ready; a ready ad is shown instead and
          * reported later through onAdDismiss.
          */
         void onAdLoaded(ATSplashAd splashAd);

         /**
          * Called when the SDK reports that no ad is available; the error itself is only logged.
          */
         void onNoAdError(ATSplashAd splashAd);
    }
}
