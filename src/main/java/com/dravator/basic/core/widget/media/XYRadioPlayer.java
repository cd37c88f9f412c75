/*
 * Adds one optional float listener to the playlist player. After each state change it is told
 * whether playback runs, whether previous and next items exist, the title and the cover URL of the
 * current item.
 */
package com.dravator.basic.core.widget.media;

import android.content.Context;
import android.util.AttributeSet;

import com.dravator.basic.dao.model.response.rtf.RTFLiveBean;

/**
 * Radio player with a playlist of stations; pushes every state change to the float listener.
 */
public class XYRadioPlayer extends PlaylistPlayer {

    public interface FloatPlayListener {
        void onClose();

        void onPlayStateChanged(boolean isInPlayingState, boolean preClickable, boolean nextClickable,
                                String playTitle, String coverUrl);
    }

    private FloatPlayListener floatPlayListener;

    public XYRadioPlayer(Context context) {
        super(context);
    }

    public XYRadioPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFloatPlayListener(FloatPlayListener listener) {
        floatPlayListener = listener;
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        if (floatPlayListener != null) {
            // An empty list gives a null cover instead of calling playList.get(playIndex), which
            // would throw with no items. Otherwise the cover is that of the item at playIndex.
            floatPlayListener.onPlayStateChanged(isInPlayingState(), hasPrevious(), hasNext(),
                    getPlayTitle(), playList.isEmpty() ? null : playList.get(playIndex).getCoverUrl());
        }
    }
}
