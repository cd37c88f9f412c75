// Stand-in for RxJava's Observable under the obfuscated name the carousel timer uses; hands on to RxJava 3.
package pt;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Consumer;
import st.b_2;

public final class j_2<T> {
    private final Observable<T> source;

    private j_2(Observable<T> source) {
        this.source = source;
    }

    // interval: emits 0, 1, 2, ... every period
    public static j_2<Long> l0(long period, TimeUnit unit) {
        return new j_2<>(Observable.interval(period, unit));
    }

    // subscribeOn
    public j_2<T> i0(Scheduler scheduler) {
        return new j_2<>(source.subscribeOn(scheduler));
    }

    // observeOn
    public j_2<T> R(Scheduler scheduler) {
        return new j_2<>(source.observeOn(scheduler));
    }

    // subscribe(onNext)
    public b_2 d0(Consumer<? super T> onNext) {
        return new b_2(source.subscribe(onNext));
    }
}
