package com.bytedance.sdk.dp.ad;

import android.content.res.Resources;
import android.os.Bundle;

/**
 * 通过广告 SDK 拉取并加载插件时的监听
 */
public interface IPluginListener {
    /**
     * 插件加载结果，code 1000 成功，1001 失败，1 加载中
     */
    void onPluginListener(int code, ClassLoader classLoader, Resources resources, Bundle bundle);

    /**
     * 插件的包名
     */
    String packageName();

    /**
     * 插件的配置
     */
    Bundle config();
}
