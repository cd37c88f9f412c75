package audio;

import android.media.MediaPlayer;

/**
 * Holds the player that plays audio from news lists. release() frees it; the next getInstance()
 * starts afresh.
 */
public class AudioManager {
    private static AudioManager instance;

    private final MediaPlayer listPlayer = new MediaPlayer();

    public static synchronized AudioManager getInstance() {
        if (instance == null) {
            instance = new AudioManager();
        }
        return instance;
    }

    public MediaPlayer getListPlayer() {
        return listPlayer;
    }

    public static synchronized void release() {
        if (instance != null) {
            instance.listPlayer.release();
            instance = null;
        }
    }
}
