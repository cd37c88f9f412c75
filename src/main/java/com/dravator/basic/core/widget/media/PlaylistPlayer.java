/*
 * Holds a list of live beans and the index of the one set up. setUpItem stores the index, then
 * passes that item's URL and title to setUp with caching off. playPrevious and playNext move one
 * step only when hasPrevious or hasNext allow it, and they start playback at once. At either end
 * of the list they do nothing.
 */
package com.dravator.basic.core.widget.media;

import android.content.Context;
import android.util.AttributeSet;

import com.dravator.basic.dao.model.response.rtf.RTFLiveBean;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * A player with a playlist: one item is set up at a time, and it steps to the previous or next one.
 */
public class PlaylistPlayer extends StandardGSYVideoPlayer {
    protected List<RTFLiveBean> playList = new ArrayList<>();
    protected int playIndex;

    public PlaylistPlayer(Context context) {
        super(context);
    }

    public PlaylistPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayList(List<RTFLiveBean> list, int index) {
        // The list is kept by reference, not copied, so later changes by the caller show here;
        // index must lie within it, or get throws.
        playList = list;
        setUpItem(index);
    }

    protected void setUpItem(int index) {
        playIndex = index;
        RTFLiveBean bean = playList.get(index);
        setUp(bean.getPlayUrl(), false, bean.getTitle());
    }

    public boolean hasPrevious() {
        return playIndex > 0;
    }

    public boolean hasNext() {
        // With an empty list this compares against -1 and gives false.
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
}
