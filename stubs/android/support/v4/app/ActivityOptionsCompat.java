// Stand-in for the old support library (support-v4), which arouter-api 1.5.2 names; not served.
package android.support.v4.app;

import android.os.Bundle;

/** Referenced by arouter-api's Postcard.withOptionsCompat. */
public class ActivityOptionsCompat {
    private final Bundle bundle;

    public ActivityOptionsCompat(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle toBundle() {
        return bundle;
    }
}
