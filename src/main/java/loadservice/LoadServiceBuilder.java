/*
 * Keeps the default load-state callbacks and starting status for pages in one static slot.
 * beginBuilder makes a fresh builder, the setters chain, and commit stores it so getDefault
 * returns it. Before any commit, getDefault gives null.
 */
package loadservice;

import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.ErrorCallback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.NoDataCallback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.NoNetWorkCallback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.ProgressCallback;

/**
 * The load-state service's defaults: the callback shown for each state and the status a page
 * starts in. commit() makes them the defaults.
 */
public class LoadServiceBuilder {
    /**
     * Shared by every caller and replaced by each commit. Setter calls on the committed builder
     * also change the defaults, because it is the same object.
     */
    private static LoadServiceBuilder defaultBuilder;

    private ProgressCallback progressCallback;
    private NoDataCallback noDataCallback;
    private ErrorCallback errorCallback;
    private NoNetWorkCallback noNetworkCallback;
    /**
     * Zero until setDefaultStatus is called.
     */
    private int defaultStatus;

    public static LoadServiceBuilder beginBuilder() {
        return new LoadServiceBuilder();
    }

    public static LoadServiceBuilder getDefault() {
        return defaultBuilder;
    }

    public LoadServiceBuilder setProgressCallback(ProgressCallback callback) {
        progressCallback = callback;
        return this;
    }

    public LoadServiceBuilder setNoDataCallback(NoDataCallback callback) {
        noDataCallback = callback;
        return this;
    }

    public LoadServiceBuilder setErrorCallback(ErrorCallback callback) {
        errorCallback = callback;
        return this;
    }

    public LoadServiceBuilder setNoNetworkCallback(NoNetWorkCallback callback) {
        noNetworkCallback = callback;
        return this;
    }

    public LoadServiceBuilder setDefaultStatus(int status) {
        defaultStatus = status;
        return this;
    }

    public int getDefaultStatus() {
        return defaultStatus;
    }

    public void commit() {
        defaultBuilder = this;
    }
}
