/*
 * Adds a headset strip to the floating radio bar. The strip shifts left by the screen width minus
 * dp2px(100) after four seconds without a touch and shifts back when its headset icon is tapped,
 * and the icon spins while audio plays. The player comes from RadioFloatPlayerManager, and its
 * float listener pushes play state, prev/next availability and title into the controls, then
 * refreshes the spin. A Handler and runnable hold the auto-hide countdown, which every touch
 * restarts, and the strip's tag records whether it is retracted. Close cancels the countdown and
 * the spin before the base class releases the player.
 */
package com.dravator.basic.core.widget.floatView;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.dravator.basic.common.utils.ScreenUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.media.XYPlayButton;
import com.dravator.basic.core.widget.media.XYRadioPlayer;

import floatplayer.RadioFloatPlayerManager;

public class XYRadioPlayerFloatView extends BasePlayerFloatView {

    public XYRadioPlayer radioPlayer;

    public XYRadioPlayerFloatView(Context context) {
        super(context);
    }

    public XYRadioPlayerFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XYRadioPlayerFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AnimatorSet slideOutAnimator;
    public RotateAnimation rotateAnimation;
    public ImageView headsetIcon;
    /**
     * Its tag is "retract" after slideInHeadset and "displaying" after slideOutHeadset; it starts
     * untagged, which slideInHeadset treats like "displaying".
     */
    public View headsetContainer;
    public Handler hideHandler;
    public Runnable hideRunnable;
    public AnimatorSet slideInAnimator;

    @Override
    public void close() {
        // Removing the pending runnable stops slideInHeadset from firing and animating the strip
        // after the player has been released.
        if (hideHandler != null && hideRunnable != null) {
            hideHandler.removeCallbacks(hideRunnable);
        }
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
        super.close();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_list_audio_d;
    }

    @Override
    public void initPlayer() {
        radioPlayer = RadioFloatPlayerManager.INSTANCE.getPlayer();
    }

    @Override
    public void updateUi() {
        titleView.setText(radioPlayer.getPlayTitle());
        if (radioPlayer.isInPlayingState()) {
            playButton.showPlaying();
        } else {
            playButton.showPaused();
        }
        prevButton.setEnabled(radioPlayer.hasPrevious());
        nextButton.setEnabled(radioPlayer.hasNext());
        radioPlayer.setFloatPlayListener(new XYRadioPlayer.FloatPlayListener() {
            @Override
            public void onClose() {
                close();
            }

            @Override
            public void onPlayStateChanged(boolean isInPlayingState, boolean preClickable, boolean nextClickable,
                          String playTitle, String coverUrl) {
                if (isInPlayingState) {
                    playButton.showPlaying();
                } else {
                    playButton.showPaused();
                }
                prevButton.setEnabled(preClickable);
                nextButton.setEnabled(nextClickable);
                titleView.setText(playTitle);
                // Runs after the play button has been updated, since the spin decision reads the
                // button's status.
                updateHeadsetRotation();
            }
        });
    }

    @Override
    public void bindExtraViews(View root) {
        headsetIcon = root.findViewById(R.id.iv_audio_headset);
        headsetContainer = root.findViewById(R.id.audio_bottom);
        // Registering the icon with this listener sends its clicks through the base onClick to
        // onOtherClick.
        headsetIcon.setOnClickListener(this);
        // Called from the superclass constructor, so the countdown starts as soon as the bar is
        // built.
        scheduleAutoHide();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A press anywhere in the bar, children included, restarts the four-second countdown; the
        // event is still passed on unchanged.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (hideHandler != null && hideRunnable != null) {
                hideHandler.removeCallbacks(hideRunnable);
                hideHandler.postDelayed(hideRunnable, 4000);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onOtherClick(View v) {
        if (v.getId() == R.id.iv_audio_headset) {
            slideOutHeadset();
        }
    }

    @Override
    public void onNextClick() {
        radioPlayer.playNext();
    }

    @Override
    public void onPlayClick() {
        radioPlayer.getStartButton().performClick();
    }

    @Override
    public void releasePlayer() {
        RadioFloatPlayerManager.INSTANCE.release();
    }

    @Override
    public void onPrevClick() {
        radioPlayer.playPrevious();
    }

    public final void slideOutHeadset() {
        if (slideOutAnimator == null) {
            slideOutAnimator = new AnimatorSet();
            // Moves the strip from its retracted offset back to zero. The animator is built once,
            // so the offset uses the screen width at first use: for example, a 1080 px screen with
            // dp2px(100) of 300 gives a start of -780 px.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(headsetContainer, "translationX",
                    -(ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(getContext(), 100.0F)), 0);
            slideOutAnimator.setDuration(800);
            slideOutAnimator.play(objectAnimator);
        }
        slideOutAnimator.start();
        // The icon is hidden just below, so its spin is stopped.
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
        headsetContainer.setTag("displaying");
        headsetIcon.setVisibility(GONE);
    }

    public final void scheduleAutoHide() {
        // A no-argument Handler posts to the Looper of the thread that builds the view.
        hideHandler = new Handler();
        hideRunnable = this::slideInHeadset;
        hideHandler.postDelayed(hideRunnable, 4000);
    }

    public final void slideInHeadset() {
        // Skips when already retracted, so repeated countdowns don't replay the slide or restart
        // the spin; a null tag counts as not retracted.
        if (!TextUtils.equals((CharSequence) headsetContainer.getTag(), "retract")) {
            if (slideInAnimator == null) {
                slideInAnimator = new AnimatorSet();
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(headsetContainer, "translationX",
                        0, -(ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(getContext(), 100.0F)));
                slideInAnimator.setDuration(800);
                slideInAnimator.play(objectAnimator);
            }
            headsetContainer.setTag("retract");
            slideInAnimator.start();
            headsetIcon.setVisibility(VISIBLE);

            // Apply rotation logic to headset
            if (rotateAnimation == null) {
                // 180000 degrees over 1,000,000 ms is 500 whole turns, so each RESTART jumps from
                // a multiple of 360 back to 0 with no visible snap.
                rotateAnimation = new RotateAnimation(0f, 180000,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(1000000); // 2 seconds per rotation
                rotateAnimation.setRepeatCount(Animation.INFINITE);
                rotateAnimation.setRepeatMode(Animation.RESTART);
                rotateAnimation.setInterpolator(new LinearInterpolator());
            }
            updateHeadsetRotation();
        }
    }

    public void updateHeadsetRotation() {
        // Spinning applies only while the icon is shown, that is, after slideInHeadset; before the
        // animation exists or while the strip is displayed, this does nothing.
        if (rotateAnimation == null || playButton == null || headsetIcon == null || headsetIcon.getVisibility() != VISIBLE) return;

        if (playButton.getStatus() == XYPlayButton.STATUS_PLAYING) {
            // reset rewinds the animation so that startAnimation begins at 0 degrees each time
            // play resumes.
            rotateAnimation.reset();
            headsetIcon.startAnimation(rotateAnimation);
        } else {
            rotateAnimation.cancel();
        }
    }
}
