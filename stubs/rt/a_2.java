// Stand-in for RxAndroid's AndroidSchedulers under the obfuscated name the carousel timer uses; hands on to RxAndroid 3.
package rt;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;

public final class a_2 {
    private a_2() {
    }

    // mainThread
    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
