/*
 * A text view that counts down in one-second steps on the main looper and draws an arc from the
 * top that grows as seconds pass. start resets the total and remaining seconds and calls resume.
 * resume posts the first tick only when the clock is not running and time is left. Each tick
 * decrements, redraws and reposts until zero, then clears running and runs the end action.
 */
package com.dravator.basic.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows a reward label inside a ring that closes second by second; when the seconds are up it
 * runs the end action once. Pause stops the clock, resume goes on, release drops it.
 */
public class IntegralRewardCountDownRing extends AppCompatTextView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Runnable tick = this::tick;
    private int total;
    private int left;
    private boolean running;
    private Runnable onEnd;

    public IntegralRewardCountDownRing(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(0xFFD8262D);
    }

    public void start(int seconds, String label, Runnable onEnd) {
        total = seconds;
        left = seconds;
        this.onEnd = onEnd;
        setText(label);
        resume();
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void resume() {
        // With no time left nothing is posted, so start(0, ...) never ticks and never runs its end
        // action.
        if (!running && left > 0) {
            running = true;
            handler.postDelayed(tick, 1000);
        }
    }

    public void release() {
        pause();
        onEnd = null;
    }

    private void tick() {
        left--;
        invalidate();
        if (left > 0) {
            handler.postDelayed(tick, 1000);
            return;
        }
        running = false;
        if (onEnd != null) {
            // The action is cleared before it runs, so each start's action runs at most once.
            Runnable end = onEnd;
            onEnd = null;
            end.run();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (total > 0) {
            oval.set(2, 2, getWidth() - 2, getHeight() - 2);
            // The sweep grows with elapsed time: total 10 and left 7 give 360 * 3 / 10 = 108
            // degrees, starting at -90, the top of the oval.
            canvas.drawArc(oval, -90, 360f * (total - left) / total, false, paint);
        }
    }
}
