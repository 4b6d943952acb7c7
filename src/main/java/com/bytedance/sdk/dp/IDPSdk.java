/*
 * Contract for starting the SDK from a context, an assets config file name and a config, and for
 * asking afterwards whether that start succeeded.
 */
package com.bytedance.sdk.dp;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * SDK 初始化入口，由插件加载器和插件中的实现共同实现
 */
public interface IDPSdk {

    void initDp(@NonNull Context context, @NonNull String configName, @NonNull DPSdkConfig config);

    boolean isInitSuccess();
}
