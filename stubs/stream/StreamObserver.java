// Stands in for the stream library's observer (RxJava's Observer under another name).
package stream;

import androidx.annotation.NonNull;

import subscription.StreamHandle;

public interface StreamObserver<T> {
    void onSubscribe(StreamHandle d);

    void onNext(@NonNull T t);

    void onError(Throwable e);

    void onComplete();
}
