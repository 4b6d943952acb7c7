/*
 * Static pass-through that reads an A/B config value from AppLog.
 */
package com.bytedance.sdk.abtest;

import com.bytedance.applog.AppLog;

public class BUABTestManager {
    public static <T> T getAbConfig(String key, T defaultValue) {
        return AppLog.getAbConfig(key, defaultValue);
    }
}
