package com.zsxf.framework.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

/**
 * Stand-in for the maker's ad SDK (com.zsxf.framework), written from the app's calls. No ad network
 * is reached here: no ad is shown, and the listener, when there is one, hears that the ad failed.
 */
public class AdCommonUtils {

    public static void sendAdRequest(ReqAdParamBean param, Context context, Activity activity, ViewGroup container,
                                     AdCallBackListener listener) {
        sendAdRequest(param, context, activity, container, listener, false);
    }

    public static void sendAdRequest(ReqAdParamBean param, Context context, Activity activity, ViewGroup container,
                                     AdCallBackListener listener, boolean isShowGuide) {
        if (listener != null) {
            listener.fail("no ad");
        }
    }
}
