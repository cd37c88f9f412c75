/*
 * Binds the floating bar to the broadcast player held by BroadcastFloatPlayerManager. Construction
 * copies the player's current title, play state and prev/next availability into the controls, then
 * registers two listeners on the player so that later changes keep the bar in step. The bar's
 * buttons forward to the player, and closing, whether from the close button or from the player,
 * releases the player through the manager.
 */
package com.dravator.basic.core.widget.floatView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.media.BroadcastDetailPlayer;
import com.dravator.basic.dao.model.response.rtf.RTFLiveBean;

import floatplayer.BroadcastFloatPlayerManager;

public class BroadcastDetailPlayerFloatView extends BasePlayerFloatView {

    public BroadcastDetailPlayer player;

    public BroadcastDetailPlayerFloatView(Context context) {
        super(context);
    }

    public BroadcastDetailPlayerFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BroadcastDetailPlayerFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_list_audio_c;
    }

    @Override
    public void initPlayer() {
        // Runs from the superclass constructor, and updateUi dereferences the returned player at
        // once.
        player = BroadcastFloatPlayerManager.INSTANCE.getPlayer();
    }

    @Override
    public void updateUi() {
        titleView.setText(player.getPlayTitle());

        if (player.isInPlayingState()) {
            playButton.showPlaying();
        } else {
            playButton.showPaused();
        }

        prevButton.setEnabled(player.hasPrevious());
        nextButton.setEnabled(player.hasNext());
        // A close raised by the player goes through close(), so the click listener is notified and
        // the manager releases the player, as with the close button.
        player.setFloatPlayListener(new BroadcastDetailPlayer.FloatPlayListener() {
            @Override
            public void onClose() {
                close();
            }

            @Override
            public void onPlayStateChanged(boolean isInPlayingState, boolean preClickable, boolean nextClickable, String playingTitle) {
                updateControls(isInPlayingState, preClickable, nextClickable, playingTitle);
            }
        });

        // This listener only refreshes the play button; new play data is ignored.
        player.setPlayStateListener(new BroadcastDetailPlayer.PlayStateListener() {
            @Override
            public void updatePlayData(RTFLiveBean data) {
            }

            @Override
            public void updatePlayState() {
                if (player.isInPlayingState()) {
                    playButton.showPlaying();
                } else {
                    playButton.showPaused();
                }
            }
        });
    }

    @Override
    public void bindExtraViews(View root) {

    }

    @Override
    public void onNextClick() {
        player.playNext();
    }

    @Override
    public void onPlayClick() {
        // Play and pause are toggled by simulating a click on the player's own start button rather
        // than by calling a play method.
        player.getStartButton().performClick();
    }

    @Override
    public void releasePlayer() {
        BroadcastFloatPlayerManager.INSTANCE.release();
    }

    @Override
    public void onPrevClick() {
        player.playPrevious();
    }

    /**
     * Applies a full snapshot pushed by the player, unlike the play-state listener, which updates
     * only the play button.
     */
    public final void updateControls(boolean isInPlayingState, boolean preClickable, boolean nextClickable, String playingTitle) {
        if (isInPlayingState) {
            playButton.showPlaying();
        } else {
            playButton.showPaused();
        }
        prevButton.setEnabled(preClickable);
        nextButton.setEnabled(nextClickable);
        titleView.setText(playingTitle);
    }
}
