package app;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

/**
 * On an uncaught exception, tells the user the app has met an error, then hands the exception on.
 */
public class CrashHintManager {
    private static final CrashHintManager INSTANCE = new CrashHintManager();

    public static CrashHintManager getInstance() {
        return INSTANCE;
    }

    public void init(final Context context) {
        final Context app = context.getApplicationContext();
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(app, e.toString(), Toast.LENGTH_LONG).show();
            }
            if (previous != null) {
                previous.uncaughtException(thread, e);
            }
        });
    }
}
