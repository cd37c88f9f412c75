package com.dravator.basic.core.widget.media;

import android.content.Context;
import android.util.AttributeSet;

import com.dravator.basic.dao.model.response.rtf.RTFLiveBean;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Radio player with a playlist of stations; pushes every state change to the float listener.
 */
public class XYRadioPlayer extends StandardGSYVideoPlayer {

    public interface FloatPlayListener {
        void onClose();

        void onPlayStateChanged(boolean isInPlayingState, boolean preClickable, boolean nextClickable,
                                String playTitle, String coverUrl);
    }

    private List<RTFLiveBean> playList = new ArrayList<>();
    private int playIndex;
    private FloatPlayListener floatPlayListener;

    public XYRadioPlayer(Context context) {
        super(context);
    }

    public XYRadioPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayList(List<RTFLiveBean> list, int index) {
        playList = list;
        setUpItem(index);
    }

    private void setUpItem(int index) {
        playIndex = index;
        RTFLiveBean bean = playList.get(index);
        setUp(bean.getPlayUrl(), false, bean.getTitle());
    }

    public boolean hasPrevious() {
        return playIndex > 0;
    }

    public boolean hasNext() {
        return playIndex < playList.size() - 1;
    }

    public void playPrevious() {
        if (hasPrevious()) {
            setUpItem(playIndex - 1);
            startPlayLogic();
        }
    }

    public void playNext() {
        if (hasNext()) {
            setUpItem(playIndex + 1);
            startPlayLogic();
        }
    }

    public String getPlayTitle() {
        return mTitle;
    }

    public void setFloatPlayListener(FloatPlayListener listener) {
        floatPlayListener = listener;
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        if (floatPlayListener != null) {
            floatPlayListener.onPlayStateChanged(isInPlayingState(), hasPrevious(), hasNext(),
                    getPlayTitle(), playList.isEmpty() ? null : playList.get(playIndex).getCoverUrl());
        }
    }
}
