package on;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

/** Pauses, resumes and releases the app's one video playback. */
public class MediaPlayerController {
    public static void pause() {
        GSYVideoManager.onPause();
    }

    public static void resume() {
        GSYVideoManager.onResume();
    }

    public static void releaseAll() {
        GSYVideoManager.releaseAllVideos();
    }
}
