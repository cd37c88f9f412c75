// Stands in for the stream library's background threads: RxJava's io scheduler.
package scheduler;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class WorkerThreads {
    public static Scheduler background() {
        return Schedulers.io();
    }
}
