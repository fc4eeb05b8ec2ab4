// Plain stand-in for the TopOn (AnyThink) ad SDK: no ad network is reached here, so no ad is ever filled.
// A load answers onRewardedVideoAdFailed on the main thread; isAdReady() is false and show() shows nothing.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.AdError;

public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return false;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onRewardedVideoAdFailed(AdError.noFill(placementId));
            }
        });
    }

    public void show(Activity activity) {
    }
}
