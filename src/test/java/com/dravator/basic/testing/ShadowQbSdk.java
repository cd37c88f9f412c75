package com.dravator.basic.testing;

import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The X5 core can't load on the JVM. Its init would only start a thread that probes the device and the
 * core's download server and writes preferences while later tests run, so under Robolectric it does
 * nothing. Registered for all tests in robolectric.properties.
 */
@Implements(value = QbSdk.class, isInAndroidSdk = false)
public class ShadowQbSdk {

    @Implementation
    public static void initX5Environment(Context context, QbSdk.PreInitCallback callback) {
    }
}
