// Plain stand-in for the TopOn (AnyThink) ad SDK: no ad network is reached here, so no ad is ever filled.
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
