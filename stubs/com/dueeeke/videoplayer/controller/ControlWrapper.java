// Stand-in for DKVideoPlayer under its old package name (com.dueeeke): hands on to the served dkplayer (xyz.doikki).
package com.dueeeke.videoplayer.controller;

import xyz.doikki.videoplayer.controller.IVideoController;
import xyz.doikki.videoplayer.controller.MediaPlayerControl;

public class ControlWrapper extends xyz.doikki.videoplayer.controller.ControlWrapper {
    public ControlWrapper(MediaPlayerControl playerControl, IVideoController controller) {
        super(playerControl, controller);
    }
}
