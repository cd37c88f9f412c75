// Stand-in for the old support library (support-v4), which arouter-api 1.5.2 names; not served.
package android.support.v4.app;

/** Only for arouter-api's "instanceof android.support.v4.app.Fragment" check. */
public class Fragment extends androidx.fragment.app.Fragment {
}
