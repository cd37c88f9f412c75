package com.dravator.basic.core.widget.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

/**
 * The app's video player: a cover image until playback starts (a tap on it starts playback when
 * thumb play is on), the content title, a share icon and a small-window icon.
 */
public class XYVideoPlayer extends StandardGSYVideoPlayer {
    private ImageView mCoverImage;
    private ImageView mShareImg;
    private ImageView mIvShowSmall;
    private TextView mTitleView;
    private String contentId;
    private String activityMatchUrl;

    public XYVideoPlayer(Context context) {
        super(context);
    }

    public XYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        mCoverImage = new ImageView(context);
        mCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mCoverImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        super.init(context);
        mTitleView = new TextView(context);
        addView(mTitleView);
        mShareImg = new ImageView(context);
        addView(mShareImg);
        mIvShowSmall = new ImageView(context);
        mIvShowSmall.setVisibility(GONE);
        addView(mIvShowSmall);
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        mCoverImage.setVisibility(state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE ? GONE : VISIBLE);
    }

    public ImageView getmCoverImage() {
        return mCoverImage;
    }

    public View getShareImg() {
        return mShareImg;
    }

    public View getmIvShowSmall() {
        return mIvShowSmall;
    }

    public void loadCoverImage(String url, int placeholder) {
        Glide.with(getContext()).load(url).placeholder(placeholder).error(placeholder).into(mCoverImage);
    }

    public void setThumbPlay(boolean thumbPlay) {
        mCoverImage.setOnClickListener(thumbPlay ? v -> startPlayLogic() : null);
    }

    public void setShowSmall(boolean showSmall) {
        mIvShowSmall.setVisibility(showSmall ? VISIBLE : GONE);
    }

    public void setContentTitle(String title) {
        mTitleView.setText(title);
    }

    /** The content this player shows. */
    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    /** The page address the playback belongs to. */
    public void setActivityMatchUrl(String activityMatchUrl) {
        this.activityMatchUrl = activityMatchUrl;
    }

    /** Where the play button may show: 1 is the centre button, the only one the player has. */
    public void setPlayBtnSupportPos(List<Integer> positions) {
        mStartButton.setVisibility(positions.contains(1) ? VISIBLE : GONE);
    }
}
