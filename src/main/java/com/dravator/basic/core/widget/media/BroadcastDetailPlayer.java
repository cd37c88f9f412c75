/*
 * Adds two optional listeners to the playlist player. After the base player handles each state
 * change, the play-state listener is told first. The float listener is told next, with whether
 * playback runs, whether previous and next items exist, and the current title.
 */
package com.dravator.basic.core.widget.media;

import android.content.Context;
import android.util.AttributeSet;

import com.dravator.basic.dao.model.response.rtf.RTFLiveBean;

/**
 * Broadcast player with a playlist; pushes every state change to its listeners.
 */
public class BroadcastDetailPlayer extends PlaylistPlayer {

    public interface FloatPlayListener {
        void onClose();

        void onPlayStateChanged(boolean isInPlayingState, boolean preClickable, boolean nextClickable, String playingTitle);
    }

    public interface PlayStateListener {
        void updatePlayData(RTFLiveBean data);

        void updatePlayState();
    }

    private FloatPlayListener floatPlayListener;
    private PlayStateListener playStateListener;

    public BroadcastDetailPlayer(Context context) {
        super(context);
    }

    public BroadcastDetailPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // the listener hears of the item before it is set up
    @Override
    protected void setUpItem(int index) {
        if (playStateListener != null) {
            // Gets the same bean the base class then sets up, so a listener can show the item's
            // data.
            playStateListener.updatePlayData(playList.get(index));
        }
        super.setUpItem(index);
    }

    public void setFloatPlayListener(FloatPlayListener listener) {
        floatPlayListener = listener;
    }

    public void setPlayStateListener(PlayStateListener listener) {
        playStateListener = listener;
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        if (playStateListener != null) {
            playStateListener.updatePlayState();
        }
        if (floatPlayListener != null) {
            // hasPrevious and hasNext read playIndex. PlaylistPlayer.setUpItem stores playIndex
            // before calling setUp, so state changes raised while an item is set up already see
            // the new index.
            floatPlayListener.onPlayStateChanged(isInPlayingState(), hasPrevious(), hasNext(), getPlayTitle());
        }
    }
}
