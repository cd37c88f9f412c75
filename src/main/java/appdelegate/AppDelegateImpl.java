/*
 * Creates the AppComponent when the application is created and registers its app manager for
 * activity lifecycle callbacks, then undoes both on terminate.
 */
package appdelegate;

import android.app.Application;
import android.content.Context;

import app.AppComponentProvider;
import component.AppComponent;

/**
 * Builds the AppComponent and lets its app manager follow the activities.
 */
public class AppDelegateImpl implements AppDelegate, AppComponentProvider {
    private AppComponent appComponent;

    public AppDelegateImpl(Context base) {
    }

    @Override
    public void attachBaseContext(Context base) {
        // nothing to set up before onCreate
    }

    @Override
    public void onCreate(Application application) {
        // Built here, so getAppComponent returns null until onCreate has run.
        appComponent = new AppComponent();
        application.registerActivityLifecycleCallbacks(appComponent.getAppManager());
    }

    @Override
    public void onTerminate(Application application) {
        // Covers an onTerminate that comes without an earlier onCreate.
        if (appComponent != null) {
            application.unregisterActivityLifecycleCallbacks(appComponent.getAppManager());
            // Cleared only after unregistering, so no further callback from this registration adds
            // to it.
            appComponent.getAppManager().getActivityList().clear();
        }
    }

    @Override
    public AppComponent getAppComponent() {
        return appComponent;
    }
}
