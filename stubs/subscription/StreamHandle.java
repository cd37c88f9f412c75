// Stands in for the stream library's subscription handle (RxJava's Disposable under another name).
package subscription;

public interface StreamHandle {
    void dispose();
}
