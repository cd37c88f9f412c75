package component;

/**
 * App-wide objects, built once at start.
 */
public class AppComponent {
    private final AppManager appManager = new AppManager();

    public AppManager getAppManager() {
        return appManager;
    }
}
