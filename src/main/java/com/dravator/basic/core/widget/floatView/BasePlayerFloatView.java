/*
 * Provides a floating mini-player bar whose layout and player come from subclasses: it inflates
 * the subclass layout into itself, finds the title and the prev, play, next and close controls by
 * fixed ids, and routes their clicks to abstract hooks. Every constructor ends in initView, which
 * calls getLayoutId, initPlayer, bindExtraViews and updateUi in that order, so these hooks run
 * inside the superclass constructor, before any subclass field initializer has run.
 */
package com.dravator.basic.core.widget.floatView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.media.XYPlayButton;

import floatplayer.FloatPlayerView;

import playerlistener.PlayerClickListener;

public abstract class BasePlayerFloatView extends LinearLayout implements FloatPlayerView, View.OnClickListener {
    public ImageButton prevButton;
    public XYPlayButton playButton;
    public ImageButton nextButton;
    public ImageButton closeButton;
    public TextView titleView;

    public PlayerClickListener clickListener;

    public abstract int getLayoutId();

    public abstract void initPlayer();

    public abstract void updateUi();

    public abstract void bindExtraViews(View root);

    public abstract void releasePlayer(); // 播放器释放

    public abstract void onPrevClick();

    public abstract void onPlayClick();

    public abstract void onNextClick();

    public BasePlayerFloatView(Context context) {
        super(context);
        initView(context);
    }

    public BasePlayerFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BasePlayerFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void close() {
        if (clickListener != null) {
            clickListener.onClose();
        }
        releasePlayer();
    }

    public void initView(Context context) {
        // Attaching to this makes the returned view this bar itself; the layout must hold all five
        // ids, since a missing one leaves its field null and the listener calls below throw.
        View view = LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        titleView = view.findViewById(R.id.tv_audio_title);
        prevButton = view.findViewById(R.id.iv_audio_prev);
        playButton = view.findViewById(R.id.start);
        nextButton = view.findViewById(R.id.iv_audio_next);
        closeButton = view.findViewById(R.id.iv_audio_close);

        // The player is fetched before updateUi, which reads from it.
        initPlayer();

        playButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        bindExtraViews(view);
        updateUi();
    }

    /**
     * By default, clicks from views other than the five controls are ignored; subclasses that
     * register extra views with this listener handle them here.
     */
    public void onOtherClick(View v) {
    }

    @Override
    public View getRootView() {
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_audio_prev) {
            onPrevClick();
        } else if (id == R.id.iv_audio_next) {
            onNextClick();
        } else if (id == R.id.start) {
            onPlayClick();
        } else if (id == R.id.iv_audio_close) {
            close();
        } else {
            onOtherClick(v);
        }
    }

    @Override
    public void setPlayerClickListener(PlayerClickListener listener) {
        this.clickListener = listener;
    }
}
