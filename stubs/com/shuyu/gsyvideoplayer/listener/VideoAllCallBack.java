// Stands in for GSYVideoPlayer's playback callback interface (the members the app overrides).
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    /** Playback of url was asked to start. */
    void onStartPrepared(String url, Object... objects);

    /** Playback of url reached its end. */
    void onAutoComplete(String url, Object... objects);
}
