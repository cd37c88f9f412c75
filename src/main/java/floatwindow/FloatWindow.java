/*
 * Keeps at most one floating window in the static current. Builder.build destroys any earlier
 * window and stores a new FloatWindow, which get then returns. The view is added to the
 * WindowManager of the application context as a non-focusable overlay (TYPE_APPLICATION_OVERLAY
 * from Android O, TYPE_PHONE before) with the builder's size and x/y. show and hide track showing,
 * so repeated calls add or remove the view only once, and destroy hides the window and clears
 * current.
 */
package floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

/**
 * One floating window over the app, built once with with(...)...build() and then shown through
 * get(). moveType 2 lets the user drag it.
 */
public class FloatWindow {
    /**
     * Null until the first build and again after destroy, so get() can return null.
     */
    private static FloatWindow current;

    private final WindowManager windowManager;
    private final View view;
    private final WindowManager.LayoutParams params;
    private final int moveType;
    private boolean showing;

    private FloatWindow(Builder b) {
        windowManager = (WindowManager) b.context.getSystemService(Context.WINDOW_SERVICE);
        view = b.view;
        moveType = b.moveType;
        // FLAG_NOT_FOCUSABLE leaves key input to the windows behind; TRANSLUCENT lets transparent
        // view pixels show what is underneath.
        params = new WindowManager.LayoutParams(b.width, b.height,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.x = b.x;
        params.y = b.y;
    }

    public static Builder with(Context context) {
        return new Builder(context.getApplicationContext());
    }

    public static FloatWindow get() {
        return current;
    }

    /** Removes the window, if any. */
    public static void destroy() {
        if (current != null) {
            current.hide();
            current = null;
        }
    }

    public void show() {
        if (!showing) {
            // Only moveType 2 installs the drag listener; any other value leaves the view's
            // touches alone.
            if (moveType == 2) {
                view.setOnTouchListener(new View.OnTouchListener() {
                    float lastX, lastY;

                    @Override
                    public boolean onTouch(View v, MotionEvent e) {
                        if (e.getAction() == MotionEvent.ACTION_MOVE) {
                            // Moves by the raw screen delta, since the view itself moves under the
                            // finger; a finger going from raw x 100 to 130 adds 30 to params.x.
                            params.x += (int) (e.getRawX() - lastX);
                            params.y += (int) (e.getRawY() - lastY);
                            windowManager.updateViewLayout(view, params);
                        }
                        // Recorded on every event, including ACTION_DOWN, so the first move is
                        // measured from where the touch began.
                        lastX = e.getRawX();
                        lastY = e.getRawY();
                        // Returning false leaves the event to the view's own click handling.
                        return false;
                    }
                });
            }
            windowManager.addView(view, params);
            showing = true;
        }
    }

    public void hide() {
        // Removing only while showing keeps a second hide, or destroy after hide, from removing a
        // view that is not attached.
        if (showing) {
            windowManager.removeView(view);
            showing = false;
        }
    }

    public View getView() {
        return view;
    }

    public static class Builder {
        private final Context context;
        private View view;
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private int x;
        private int y;
        private int moveType;

        /**
         * Reached only through with(), which passes the application context, so the window doesn't
         * hold an activity.
         */
        Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) { this.view = view; return this; }
        public Builder setWidth(int width) { this.width = width; return this; }
        public Builder setHeight(int height) { this.height = height; return this; }
        public Builder setX(int x) { this.x = x; return this; }
        public Builder setY(int y) { this.y = y; return this; }
        public Builder setMoveType(int moveType) { this.moveType = moveType; return this; }
        /** The window only lives over the app's own screens, whatever is asked. */
        public Builder setDesktopShow(boolean desktopShow) { return this; }

        /** Replaces the window built before. */
        public void build() {
            // Destroying first removes the earlier window's view from the screen before current is
            // replaced.
            destroy();
            current = new FloatWindow(this);
        }
    }
}
