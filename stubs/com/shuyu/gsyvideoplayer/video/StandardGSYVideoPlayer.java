// Stands in for GSYVideoPlayer's StandardGSYVideoPlayer: keeps url, title, play state, tag and position, plays nothing.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;
import java.util.Map;

public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected String mUrl;
    protected String mTitle;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected View mStartButton;
    protected View mBackButton;
    protected View mFullscreenButton;
    protected String mPlayTag = "";
    protected long mSeekOnStart;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mLooping;
    protected VideoAllCallBack mVideoAllCallBack;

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
        mBackButton = new ImageView(context);
        addView(mBackButton);
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setOnClickListener(v -> startWindowFullscreen(context, false, true));
        addView(mFullscreenButton);
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mTitle = title;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    /** Only keeps url and title; playback is set up when it starts. */
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        return setUp(url, cacheWithPlay, title);
    }

    /**
     * Unlike the library, which passes through a preparing state and calls onPrepared only once
     * the media is ready, this stub goes straight to playing and calls onPrepared before
     * returning; an empty url turns into the error state at once.
     */
    public void startPlayLogic() {
        if (mVideoAllCallBack != null) mVideoAllCallBack.onStartPrepared(mUrl, mTitle);
        setStateAndUi(TextUtils.isEmpty(mUrl) ? CURRENT_STATE_ERROR : CURRENT_STATE_PLAYING);
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            GSYVideoManager.instance().start(this, mPlayTag, mSeekOnStart);
            if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mUrl, mTitle);
        }
    }

    /** The end of the media was reached. */
    public void onAutoCompletion() {
        if (mLooping) {
            GSYVideoManager.instance().start(this, mPlayTag, 0);
            return;
        }
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onAutoComplete(mUrl, mTitle);
    }

    /**
     * Unlike the library, pausing and resuming here only change the state and never pause or
     * restart media through GSYVideoManager.
     */
    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) setStateAndUi(CURRENT_STATE_PAUSE);
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) setStateAndUi(CURRENT_STATE_PLAYING);
    }

    /** The stand-in keeps the player where it is and only marks it fullscreen. */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        mIfCurrentIsFullscreen = true;
        return this;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /**
     * The library moves the player back out of its fullscreen window; this stub only clears the
     * flag and reports it.
     */
    public void onBackFullscreen() {
        mIfCurrentIsFullscreen = false;
        if (mVideoAllCallBack != null) mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle);
    }

    /** Looping playback starts again from 0 at the end instead of completing. */
    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    public View getBackButton() {
        return mBackButton;
    }

    public View getFullscreenButton() {
        return mFullscreenButton;
    }

    // Display options of the real player; the stand-in draws no video, so they change nothing.
    public void setAutoFullWithSize(boolean autoFullWithSize) {
    }

    public void setShowPauseCover(boolean showPauseCover) {
    }

    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    // the start button: start, pause or resume by the current state
    protected void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            setStateAndUi(CURRENT_STATE_PAUSE);
            if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStop(mUrl, mTitle);
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            setStateAndUi(CURRENT_STATE_PLAYING);
            if (mVideoAllCallBack != null) mVideoAllCallBack.onClickResume(mUrl, mTitle);
        } else {
            if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStartIcon(mUrl, mTitle);
            startPlayLogic();
            if (mCurrentState == CURRENT_STATE_ERROR && mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStartError(mUrl, mTitle);
            }
        }
    }

    /**
     * Unlike the library, release here frees no media; it only puts the state back to normal.
     */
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
