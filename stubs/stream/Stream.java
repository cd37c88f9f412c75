// Stands in for the stream library's stream type: runOn/deliverOn/attach hand on to RxJava 2's subscribeOn/observeOn/subscribe.
package stream;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

public final class Stream<T> {
    private final Observable<T> source;

    Stream(Observable<T> source) {
        this.source = source;
    }

    public Stream<T> runOn(Scheduler scheduler) {
        return new Stream<>(source.subscribeOn(scheduler));
    }

    public Stream<T> deliverOn(Scheduler scheduler) {
        return new Stream<>(source.observeOn(scheduler));
    }

    public void attach(StreamObserver<? super T> observer) {
        source.subscribe(new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                observer.onSubscribe(d::dispose);
            }

            @Override
            public void onNext(T t) {
                observer.onNext(t);
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
            }

            @Override
            public void onComplete() {
                observer.onComplete();
            }
        });
    }
}
