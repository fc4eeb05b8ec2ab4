// Plain stand-in for the TopOn (AnyThink) ad SDK: no ad network is reached here, so no ad is ever filled.
package com.anythink.core.api;

import android.content.Context;

/**
 * Both calls do nothing here, while the SDK itself applies the status and starts up.
 */
public class ATSDK {
    public static void setPersonalizedAdStatus(int status) {
    }

    public static void init(Context context, String appId, String appKey) {
    }
}
