/*
 * A singleton that sends the plugin registration start and finish events to AppLog, turning flat
 * key/value argument lists into a JSON params object.
 */
package com.bytedance.sdk.dp.plugin;

import com.bytedance.applog.AppLog;
import com.bytedance.sdk.dp.utils.LG;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 插件注册过程的埋点上报
 */
public final class DPSdkPluginReporter {
    private static final DPSdkPluginReporter INSTANCE = new DPSdkPluginReporter();

    private DPSdkPluginReporter() {
    }

    public static DPSdkPluginReporter getInstance() {
        return INSTANCE;
    }

    public void logEventRegisterStart(boolean pluginInstalled, String sdkVersion) {
        AppLog.onEvent("dp_plugin_register_start",
                params("plugin_installed", pluginInstalled, "sdk_version", sdkVersion));
    }

    /**
     * success is passed as an int and duration as a long, and both are stored as JSON numbers.
     */
    public void logEventRegisterFinish(boolean pluginInstalled, String sdkVersion, int success, int errorCode,
                                       String pluginVersion, long duration) {
        AppLog.onEvent("dp_plugin_register_finish",
                params("plugin_installed", pluginInstalled, "sdk_version", sdkVersion, "success", success,
                        "error_code", errorCode, "plugin_version", pluginVersion, "duration", duration));
    }

    /**
     * Expects an even number of arguments, with String keys at even indices and each key's value
     * right after it.
     */
    private static JSONObject params(Object... keyValues) {
        JSONObject params = new JSONObject();
        // A JSONException stops the loop, but the pairs already put stay and the partial object is
        // still returned. A null value, such as a null sdkVersion, removes its key instead of
        // storing null.
        try {
            for (int i = 0; i < keyValues.length; i += 2) {
                params.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            LG.e("DPSdkPlugin", "event params error: " + e);
        }
        return params;
    }
}
