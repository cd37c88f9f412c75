// Stands in for GSYVideoPlayer's StandardGSYVideoPlayer: keeps url, title and play state and plays nothing.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_ERROR = 7;

    protected String mUrl;
    protected String mTitle;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected View mStartButton;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected void init(Context context) {
        mStartButton = new ImageView(context);
        mStartButton.setOnClickListener(v -> clickStartIcon());
        addView(mStartButton);
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mTitle = title;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void startPlayLogic() {
        setStateAndUi(TextUtils.isEmpty(mUrl) ? CURRENT_STATE_ERROR : CURRENT_STATE_PLAYING);
    }

    // the start button: start, pause or resume by the current state
    protected void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            setStateAndUi(CURRENT_STATE_PAUSE);
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            setStateAndUi(CURRENT_STATE_PLAYING);
        } else {
            startPlayLogic();
        }
    }

    public void release() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    // every state change passes here; subclasses override it to follow the state
    protected void setStateAndUi(int state) {
        mCurrentState = state;
    }

    public boolean isInPlayingState() {
        return mCurrentState == CURRENT_STATE_PLAYING;
    }

    public View getStartButton() {
        return mStartButton;
    }
}
