package appdelegate;

import android.app.Application;
import android.content.Context;

/**
 * The Application's start and end, handed on from HBaseApplication.
 */
public interface AppDelegate {
    void attachBaseContext(Context base);

    void onCreate(Application application);

    void onTerminate(Application application);
}
