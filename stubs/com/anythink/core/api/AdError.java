// Plain stand-in for the TopOn (AnyThink) ad SDK: no ad network is reached here, so no ad is ever filled.
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /** The error of every load here: no ad network answers. */
    public static AdError noFill(String placementId) {
        return new AdError("4001", "no fill for placement " + placementId);
    }

    public String getFullErrorInfo() {
        return "code:" + code + ", desc:" + desc;
    }
}
