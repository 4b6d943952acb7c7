/*
 * Thin wrapper over android.util.Log that uses a default tag.
 */
package com.bytedance.sdk.dp.utils;

import android.util.Log;

/**
 * 日志工具，debug 日志只在 DEBUG 时输出
 */
public final class LG {
    private static final String TAG = "DPSdk";

    /**
     * Mutable at runtime; d checks it on every call, while e always logs.
     */
    public static boolean DEBUG = false;

    private LG() {
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
