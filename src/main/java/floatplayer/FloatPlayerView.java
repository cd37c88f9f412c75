package floatplayer;

import android.view.View;

import playerlistener.PlayerClickListener;

/**
 * A floating player control that can be put on a screen and closed.
 */
public interface FloatPlayerView {
    void close();

    View getRootView();

    void setPlayerClickListener(PlayerClickListener listener);
}
