/*
 * Registers an active MediaSession for the activity, so headset and play/pause buttons reach this
 * helper. Each release of such a button is passed to the bound ClickListener. release clears the
 * listener and frees the session.
 */
package rm;

import android.app.Activity;
import android.content.Intent;
import android.media.session.MediaSession;
import android.view.KeyEvent;

/**
 * Takes the headset's play/pause button while a player screen is open: one press of it reaches
 * ClickListener.oneClick.
 */
public class PlayerHelper {
    public interface ClickListener {
        void oneClick();
    }

    private final MediaSession session;
    private ClickListener listener;

    public PlayerHelper(Activity activity) {
        session = new MediaSession(activity, "PlayerHelper");
        session.setCallback(new MediaSession.Callback() {
            @Override
            public boolean onMediaButtonEvent(Intent intent) {
                KeyEvent key = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                // Only the key-up counts, so one press, which sends a down and an up, calls
                // oneClick once. Other events return false and are left to the system.
                if (key == null || key.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }
                int code = key.getKeyCode();
                if (listener != null && (code == KeyEvent.KEYCODE_HEADSETHOOK || code == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)) {
                    listener.oneClick();
                    return true;
                }
                return false;
            }
        });
        session.setActive(true);
    }

    public void bindClickListener(ClickListener listener) {
        this.listener = listener;
    }

    public void release() {
        listener = null;
        session.release();
    }
}
