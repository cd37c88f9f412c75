// Stands in for GSYVideoPlayer's GSYVideoManager: the one playback of the app, its tag and position.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.os.SystemClock;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Knows the player that last started, whether it plays and where it is: the position runs with
 * the clock while playing. Pause, resume, release and back-from-fullscreen act on that player.
 */
public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private StandardGSYVideoPlayer player;
    private String playTag = "";
    private long position;
    private long playingSince = -1;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Called by a player as it starts at startPosition. */
    public void start(StandardGSYVideoPlayer player, String playTag, long startPosition) {
        this.player = player;
        this.playTag = playTag;
        position = startPosition;
        playingSince = SystemClock.uptimeMillis();
    }

    public String getPlayTag() {
        return playTag;
    }

    public boolean isPlaying() {
        return player != null && player.isInPlayingState();
    }

    public long getCurrentPosition() {
        return playingSince < 0 ? position : position + SystemClock.uptimeMillis() - playingSince;
    }

    public static void onPause() {
        INSTANCE.hold();
        if (INSTANCE.player != null) INSTANCE.player.onVideoPause();
    }

    public static void onResume() {
        if (INSTANCE.player != null) {
            INSTANCE.player.onVideoResume();
            if (INSTANCE.player.isInPlayingState()) INSTANCE.playingSince = SystemClock.uptimeMillis();
        }
    }

    public static void releaseAllVideos() {
        StandardGSYVideoPlayer p = INSTANCE.player;
        INSTANCE.player = null;
        INSTANCE.playTag = "";
        INSTANCE.position = 0;
        INSTANCE.playingSince = -1;
        if (p != null) p.release();
    }

    /** Leaves window fullscreen; false when no player is in it. */
    public static boolean backFromWindowFull(Context context) {
        if (INSTANCE.player != null && INSTANCE.player.isIfCurrentIsFullscreen()) {
            INSTANCE.player.onBackFullscreen();
            return true;
        }
        return false;
    }

    private void hold() {
        if (playingSince >= 0) {
            position += SystemClock.uptimeMillis() - playingSince;
            playingSince = -1;
        }
    }
}
