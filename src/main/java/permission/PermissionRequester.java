/*
 * Asks for runtime permissions and reports the outcome as one Boolean. If all the permissions are
 * already held, the result is true at once. Otherwise a headless RequestFragment is added to the
 * activity; it makes the request, publishes the system's answer through an AsyncSubject, and then
 * removes itself.
 */
package permission;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

/**
 * Asks for runtime permissions through the activity. The stream gives one Boolean: true when every
 * permission is granted.
 */
public class PermissionRequester {
    private static final String TAG = "PermissionRequester";
    private static final int REQUEST_CODE = 42;

    private final FragmentActivity activity;

    public PermissionRequester(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        // An empty permission list stays true and needs no request.
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            return Observable.just(true);
        }
        // A headless fragment receives the system's answer.
        RequestFragment fragment = new RequestFragment();
        // commitNow attaches the fragment right away, which requestPermissions needs.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
        fragment.requestPermissions(permissions, REQUEST_CODE);
        return fragment.result;
    }

    public static class RequestFragment extends Fragment {
        /**
         * AsyncSubject emits its last value when it completes, also to subscribers that join after
         * the answer came.
         */
        final AsyncSubject<Boolean> result = AsyncSubject.create();

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // An empty result array, as when the request is interrupted, counts as refused.
            boolean granted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                granted &= grantResult == PackageManager.PERMISSION_GRANTED;
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            result.onNext(granted);
            result.onComplete();
        }
    }
}
