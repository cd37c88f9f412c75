package player;

import android.content.Context;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

/** The app's entry to the one video playback. */
public class VideoPlayerManager {
    public static GSYVideoManager instance() {
        return GSYVideoManager.instance();
    }

    public static void onPause() {
        GSYVideoManager.onPause();
    }

    public static void onResume() {
        GSYVideoManager.onResume();
    }

    public static void releaseAllVideos() {
        GSYVideoManager.releaseAllVideos();
    }

    /** true when it only left window fullscreen. */
    public static boolean backFromWindowFull(Context context) {
        return GSYVideoManager.backFromWindowFull(context);
    }
}
