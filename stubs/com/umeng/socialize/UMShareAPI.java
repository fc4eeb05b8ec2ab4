// Plain stand-in for the Umeng share SDK (com.umeng.socialize): WeChat and QQ cannot be reached here, so
// sign-in and revocation report an error to the listener, and activity results are not used.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        fail(media, 2, listener);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        fail(media, 1, listener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static void fail(SHARE_MEDIA media, int action, UMAuthListener listener) {
        // Both run before the call returns; Umeng answers later.
        listener.onStart(media);
        listener.onError(media, action, new UnsupportedOperationException(media + " is not available here"));
    }
}
