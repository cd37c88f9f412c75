/*
 * Builds its extra views in code around the base player's own views: a cover, a top bar with back,
 * media name and follow, a side bar of counts, a bottom bar with the title and seek bar, and a
 * centered price tip. Every button and the seek bar forward to one optional ClickAction. The
 * screen fills in data through setMediaData, setMediaDetail and the single update methods.
 * setPaidState sets the lock that clickStartIcon checks.
 */
package com.dravator.basic.core.widget.media;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravator.basic.R;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Full-screen player of a vertical video: the cover until playback starts, a top bar (back, the
 * media account, follow), a side bar with praise, comment and share counts, a seek bar in seconds
 * and the price of paid content not yet bought, which is not played.
 */
public class XYVerticalPlayer extends StandardGSYVideoPlayer {
    /** What the screen does for the player's buttons and seek bar. */
    public interface ClickAction {
        void backClick(View v);

        void mediaClick(View v);

        void followClick(View v);

        void praiseClick(View v);

        void commentClick(View v);

        void shareClick(View v);

        void startTracking();

        void stopTracking();

        /** progress: where the seek bar was let go, in ms. */
        void afterReleaseStopTracking(long progress);
    }

    private ImageView mCoverImage;
    private LinearLayout mTopLayout;
    private TextView mMediaName;
    private TextView mFollowBtn;
    private TextView mTitle;
    private TextView mPraise;
    private TextView mComment;
    private TextView mShare;
    private TextView mPayTip;
    private SeekBar mProgress;
    private int commentNum;
    private boolean locked;
    private ClickAction clickAction;

    public XYVerticalPlayer(Context context) {
        super(context);
    }

    public XYVerticalPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        mCoverImage = new ImageView(context);
        mCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added before super.init, the cover is the first child, so it is drawn beneath every
        // child added later, including those super.init adds.
        addView(mCoverImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        super.init(context);
        mTopLayout = new LinearLayout(context);
        addView(mTopLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // The back button comes from super.init; it is taken off this view so it can be re-added
        // inside the top bar, since a view can have only one parent.
        removeView(mBackButton);
        ((ImageView) mBackButton).setImageResource(R.drawable.ic_vertical_back);
        mTopLayout.addView(mBackButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mMediaName = new TextView(context);
        mTopLayout.addView(mMediaName);
        mFollowBtn = new TextView(context);
        mFollowBtn.setText(R.string.follow_btn_follow);
        mTopLayout.addView(mFollowBtn);

        LinearLayout side = new LinearLayout(context);
        side.setOrientation(LinearLayout.VERTICAL);
        addView(side, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        mPraise = new TextView(context);
        side.addView(mPraise);
        mComment = new TextView(context);
        side.addView(mComment);
        mShare = new TextView(context);
        side.addView(mShare);

        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.VERTICAL);
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mTitle = new TextView(context);
        bottom.addView(mTitle);
        mProgress = new SeekBar(context);
        bottom.addView(mProgress);
        mPayTip = new TextView(context);
        mPayTip.setVisibility(GONE);
        // The price tip starts hidden; only setPaidState shows it.
        addView(mPayTip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        for (TextView t : new TextView[]{mMediaName, mFollowBtn, mPraise, mComment, mShare, mTitle, mPayTip}) {
            t.setTextColor(Color.WHITE);
        }
        mMediaName.setId(R.id.vertical_media);
        mFollowBtn.setId(R.id.vertical_follow);
        mPraise.setId(R.id.vertical_praise);
        mComment.setId(R.id.vertical_comment);
        mShare.setId(R.id.vertical_share);
        mPayTip.setId(R.id.vertical_pay_tip);
        // Each forwarder checks clickAction at tap time, so the action may be set any time after
        // init, and taps before that do nothing.
        mBackButton.setOnClickListener(v -> { if (clickAction != null) clickAction.backClick(v); });
        mMediaName.setOnClickListener(v -> { if (clickAction != null) clickAction.mediaClick(v); });
        mFollowBtn.setOnClickListener(v -> { if (clickAction != null) clickAction.followClick(v); });
        mPraise.setOnClickListener(v -> { if (clickAction != null) clickAction.praiseClick(v); });
        mComment.setOnClickListener(v -> { if (clickAction != null) clickAction.commentClick(v); });
        mShare.setOnClickListener(v -> { if (clickAction != null) clickAction.shareClick(v); });
        mProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (clickAction != null) clickAction.startTracking();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (clickAction != null) {
                    clickAction.stopTracking();
                    // The seek bar counts seconds, so its progress is scaled to ms: a release at
                    // 75 reports 75000. stopTracking is always called before
                    // afterReleaseStopTracking.
                    clickAction.afterReleaseStopTracking(seekBar.getProgress() * 1000L);
                }
            }
        });
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        // The cover hides only while playing or paused; any other state, such as the normal state
        // before playback, shows it again.
        mCoverImage.setVisibility(state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE ? GONE : VISIBLE);
    }

    // locked content is not started by the start button, a tap or a seek release
    @Override
    protected void clickStartIcon() {
        // locked is assigned only in setPaidState.
        if (!locked) super.clickStartIcon();
    }

    public void setViewClickActionInterface(ClickAction clickAction) {
        this.clickAction = clickAction;
    }

    public View getTopLayout() {
        return mTopLayout;
    }

    public View getProgress() {
        return mProgress;
    }

    public void loadCoverImage(String url, int placeholder) {
        // The placeholder shows while the image loads and also when the load fails.
        Glide.with(getContext()).load(url).placeholder(placeholder).error(placeholder).into(mCoverImage);
    }

    /** The title and the media account. */
    public void setMediaData(MediaBean media) {
        mTitle.setText(media.getTitle());
        mMediaName.setText(media.getMediaName());
    }

    /** The counts and states. */
    public void setMediaDetail(MediaBean media) {
        // Each count and state goes through its own update method, so the same rules apply when a
        // screen later updates one of them alone.
        updatePraiseState(media.getPraiseCount(), media.getIsPraise());
        updateCommentState(media.getCommentCount(), media.getIsComment(), media.getIsShield());
        updateShareCount(media.getShareCount());
        // Only an IsSubScribe value of 1 counts as followed; any other value shows the follow
        // button.
        setSubscribed(media.getIsSubScribe() == 1);
    }

    /** A followed account shows no follow button. */
    public void setSubscribed(boolean subscribed) {
        mFollowBtn.setVisibility(subscribed ? GONE : VISIBLE);
    }

    public void updatePraiseState(int count, int isPraise) {
        mPraise.setText(String.valueOf(count));
        // Only 1 selects praise; any other value clears it.
        mPraise.setSelected(isPraise == 1);
    }

    /** The comment entry is hidden only when commenting is off (0) and the content is shielded (1). */
    public void updateCommentState(int count, int isComment, int isShield) {
        // The count is stored before visibility is decided, so getCommentNum stays current even
        // while the entry is hidden.
        setCommentCount(count);
        mComment.setVisibility(isComment == 0 && isShield == 1 ? GONE : VISIBLE);
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentCount(int count) {
        // Cached so that getCommentNum returns the last count set without reading the label back.
        commentNum = count;
        mComment.setText(String.valueOf(count));
    }

    public void updateShareCount(int count) {
        mShare.setText(String.valueOf(count));
    }

    /** Paid content not bought shows its price and is not played. */
    public void setPaidState(boolean paid, boolean bought, String price, int contentType, String contentId) {
        // Only paid and not bought locks: paid true with bought false locks, while paid false
        // never locks, whatever bought is.
        locked = paid && !bought;
        // The price is always set, but it shows only while locked.
        mPayTip.setText(price);
        mPayTip.setVisibility(locked ? VISIBLE : GONE);
        if (locked) {
            // Locking releases the player, so any playback already running stops.
            release();
        }
    }
}
