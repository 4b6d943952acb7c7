/*
 * Stand-in for the analytics SDK (AppLog): holds the A/B config that its server would send, and
 * writes events to the Android log instead of uploading them.
 */
package com.bytedance.applog;

import android.util.Log;

import org.json.JSONObject;

public final class AppLog {
    private static JSONObject sAbConfig = new JSONObject();

    private AppLog() {
    }

    /**
     * Stands for the analytics server's answer: the A/B values by key.
     */
    public static void setAbConfig(JSONObject abConfig) {
        sAbConfig = abConfig;
    }

    /**
     * The value held for key when it has the default's type, else defaultValue.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getAbConfig(String key, T defaultValue) {
        Object value = sAbConfig.opt(key);
        return defaultValue != null && defaultValue.getClass().isInstance(value) ? (T) value : defaultValue;
    }

    public static void onEvent(String event, JSONObject params) {
        Log.i("AppLog", event + " " + params);
    }
}
