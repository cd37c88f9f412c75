/*
 * Implements UniService as a thin adapter: each call passes its arguments unchanged to
 * TorriLioBridge and returns whatever the bridge returns. The result variant hands a Kotlin
 * Function2 to the bridge, which receives an Integer and an Object.
 */
package com.dravator.uni;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.common.service.UniService;

import kotlin.Unit;

import org.json.JSONObject;

import torrilio.bridge.TorriLioBridge;

import kotlin.jvm.functions.Function2;

/**
 * Resolved by ARouter through this path. Every method forwards to the TorriLioBridge singleton, so
 * all state lives there and this object holds none.
 */
@Route(path = "/uniapp/UniService")
public class UniServiceImpl implements UniService {
    @Override
    public void openUniApp(Context context, String path, String arguments) {
        TorriLioBridge.getInstance().openApp(context, path, arguments);
    }

    @Override
    public void closeUniApp() {
        TorriLioBridge.getInstance().closeApp();
    }

    @Override
    public JSONObject getUniAppInfo(String path) {
        // Returns the bridge's JSONObject directly, with no checks or conversion.
        return TorriLioBridge.getInstance().getAppInfo(path);
    }

    @Override
    public void init(Context context) {
        TorriLioBridge.getInstance().init(context);
    }

    @Override
    public boolean isUniAppExist(String path) {
        return TorriLioBridge.getInstance().isAppExist(path);
    }

    @Override
    public void openUniAppForResult(Context context, String path, String arguments, Function2<? super Integer, Object, Unit> resultCallback) {
        // The callback is handed over unchanged; when it runs and what values it receives is
        // decided by the bridge.
        TorriLioBridge.getInstance().openAppWithCallback(context, path, arguments, resultCallback);
    }
}
