/*
 * Process-wide holder of the application context.
 */
package com.bytedance.sdk.dp.utils;

import android.content.Context;

/**
 * 持有 Application Context
 */
public final class ContextHolder {
    private static Context sContext;

    private ContextHolder() {
    }

    public static void init(Context context) {
        // Keeping the application context rather than the passed one stops a static field from
        // holding an Activity; getContext gives null until this runs.
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
