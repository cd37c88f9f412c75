package com.dravator.xinhuasdk.widget.emptyLoadEngine.callback;

/**
 * The load-state service's "loading" state.
 */
public class ProgressCallback {
}
