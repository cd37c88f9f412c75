/*
 * Declares how to open a uni-app page by path with an argument string, close it, query a path's
 * info and whether it exists, and open a page with a callback for its result.
 */
package com.dravator.basic.common.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.json.JSONObject;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * The uni-app service other modules reach through ARouter by this type.
 */
public interface UniService extends IProvider {
    void openUniApp(Context context, String path, String arguments);

    void closeUniApp();

    JSONObject getUniAppInfo(String path);

    boolean isUniAppExist(String path);

    /**
     * From Java the callback is a Kotlin (Int, Any?) -> Unit, so it must return Unit.INSTANCE.
     */
    void openUniAppForResult(Context context, String path, String arguments, Function2<? super Integer, Object, Unit> resultCallback);
}
