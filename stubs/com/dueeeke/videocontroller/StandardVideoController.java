// Stand-in for DKVideoPlayer under its old package name (com.dueeeke): hands on to the served dkplayer (xyz.doikki).
package com.dueeeke.videocontroller;

import android.content.Context;

public class StandardVideoController extends xyz.doikki.videocontroller.StandardVideoController {
    public StandardVideoController(Context context) {
        super(context);
    }
}
