/*
 * An image button whose drawable and status number change together through showPlaying and
 * showPaused. Both constructors start it paused. getStatus returns the last shown state, which
 * callers can compare with STATUS_PLAYING, the only public status constant.
 */
package com.dravator.basic.core.widget.media;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.dravator.basic.core.R;

/**
 * Play/pause button of the mini-player bars. Status 1 while showing playing, 0 while paused.
 */
public class XYPlayButton extends AppCompatImageView {
    private static final int STATUS_PAUSED = 0;
    public static final int STATUS_PLAYING = 1;

    private int status;

    public XYPlayButton(Context context) {
        this(context, null);
    }

    public XYPlayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        showPaused();
    }

    public void showPlaying() {
        status = STATUS_PLAYING;
        setImageResource(R.drawable.floatbar_playing);
    }

    public void showPaused() {
        status = STATUS_PAUSED;
        setImageResource(R.drawable.floatbar_paused);
    }

    public int getStatus() {
        return status;
    }
}
