// Stands in for GSYVideoPlayer's playback callback interface (the members the app overrides).
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    /** Playback of url was asked to start. */
    void onStartPrepared(String url, Object... objects);

    /** Playback of url reached its end. */
    void onAutoComplete(String url, Object... objects);

    /** Playback of url has begun. */
    default void onPrepared(String url, Object... objects) {
    }

    /** The start button started playback from the normal state. */
    default void onClickStartIcon(String url, Object... objects) {
    }

    /** The start button was pressed with nothing playable. */
    default void onClickStartError(String url, Object... objects) {
    }

    /** The start button paused playback. */
    default void onClickStop(String url, Object... objects) {
    }

    /** The start button resumed playback. */
    default void onClickResume(String url, Object... objects) {
    }

    default void onClickStartThumb(String url, Object... objects) {
    }

    default void onClickBlank(String url, Object... objects) {
    }

    default void onPlayError(String url, Object... objects) {
    }

    /** The player left window fullscreen. */
    default void onQuitFullscreen(String url, Object... objects) {
    }
}
