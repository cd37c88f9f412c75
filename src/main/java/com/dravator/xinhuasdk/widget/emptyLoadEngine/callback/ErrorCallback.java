package com.dravator.xinhuasdk.widget.emptyLoadEngine.callback;

/**
 * The load-state service's "load error" state.
 */
public class ErrorCallback {
}
