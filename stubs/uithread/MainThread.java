// Stands in for the stream library's main-thread scheduler: RxAndroid's.
package uithread;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class MainThread {
    public static Scheduler scheduler() {
        return AndroidSchedulers.mainThread();
    }
}
