// Stand-in for RxJava's Disposable under the obfuscated name the carousel timer uses; hands on to RxJava 3.
package st;

import io.reactivex.rxjava3.disposables.Disposable;

public final class b_2 {
    private final Disposable disposable;

    public b_2(Disposable disposable) {
        this.disposable = disposable;
    }

    public void dispose() {
        disposable.dispose();
    }

    // isDisposed
    public boolean b() {
        return disposable.isDisposed();
    }
}
