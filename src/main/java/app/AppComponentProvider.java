package app;

import component.AppComponent;

/**
 * Gives code that holds this provider access to the app's AppComponent.
 */
public interface AppComponentProvider {
    AppComponent getAppComponent();
}
