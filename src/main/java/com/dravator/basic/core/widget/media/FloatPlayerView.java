package com.dravator.basic.core.widget.media;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.R;
import com.dravator.basic.core.CoreApplication;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;

import floatwindow.FloatWindow;

/**
 * The video of a detail screen playing on in a small floating window. A tap hands the playback
 * back: the content and position are kept in CoreApplication and the video detail opens again;
 * the close icon stops it.
 */
public class FloatPlayerView extends FrameLayout {
    private final XYVideoPlayer player;
    private MediaBean media;

    public FloatPlayerView(Context context) {
        super(context);
        player = new XYVideoPlayer(context);
        addView(player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageView close = new ImageView(context);
        close.setImageResource(R.drawable.ic_circle_replace);
        close.setOnClickListener(v -> {
            player.release();
            FloatWindow.destroy();
        });
        addView(close, new LayoutParams(48, 48));
        player.setOnClickListener(v -> backToDetail());
    }

    public void bindVideo(String url, String contentId, int contentType, String title, long position) {
        media = new MediaBean();
        media.setId(contentId);
        media.setPlayUrl(url);
        media.setContentType(contentType);
        media.setTitle(title);
        player.setUp(url, true, title);
        player.setPlayTag(getClass().getName());
        player.setSeekOnStart(position);
        player.startPlayLogic();
    }

    private void backToDetail() {
        CoreApplication.instance().setPlayback(media.getId(), player.getGSYVideoManager().getCurrentPosition());
        ARouter.getInstance().build("/subscribe/videoDetailActivity").withParcelable("live_media_bean", media).navigation();
    }
}
