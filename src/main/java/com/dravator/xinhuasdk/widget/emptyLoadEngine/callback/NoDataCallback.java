package com.dravator.xinhuasdk.widget.emptyLoadEngine.callback;

/**
 * The load-state service's "no data" state.
 */
public class NoDataCallback {
}
