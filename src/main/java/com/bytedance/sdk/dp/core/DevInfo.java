package com.bytedance.sdk.dp.core;

/**
 * 开发者信息
 */
public final class DevInfo {
    /**
     * 是否调试模式，初始化时由 DPSdkConfig 设置
     */
    public static boolean sIsDebug = false;

    private DevInfo() {
    }
}
