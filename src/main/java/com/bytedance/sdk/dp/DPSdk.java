/*
 * Static facade for the SDK: init and isInitSuccess forward to the plugin loader bound once in a
 * static field, while factory and liveService look their interfaces up in a shared service
 * registry. The constructor throws, so the class is used only through its static methods.
 */
package com.bytedance.sdk.dp;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bytedance.sdk.dp.plugin.DPSdkPluginLoader;
import com.bytedance.sdk.dp.utils.AssertHelper;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

public final class DPSdk {
    private static IDPSdk impl = DPSdkPluginLoader.instance;

    private DPSdk() {
        AssertHelper.throwNow("DPSdk can not access");
    }

    public static void init(@NonNull Context context, @NonNull String configName, @NonNull DPSdkConfig config) {
        impl.initDp(context, configName, config);
    }

    public static IDPWidgetFactory factory() {
        return ServiceManager.getInstance().getService(IDPWidgetFactory.class);
    }

    public static IDPLiveService liveService() {
        return ServiceManager.getInstance().getService(IDPLiveService.class);
    }

    public static String getVersion() {
        return "3.2.0.0";
    }

    public static boolean isInitSuccess() {
        return impl.isInitSuccess();
    }
}
