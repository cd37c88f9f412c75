package com.dravator.xinhuasdk.widget.emptyLoadEngine.callback;

/**
 * The load-state service's "no network" state.
 */
public class NoNetWorkCallback {
}
