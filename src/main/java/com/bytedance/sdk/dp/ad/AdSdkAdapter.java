/*
 * Static entry point to the ad SDK's manager, returned wrapped in AdManagerAdpater.
 */
package com.bytedance.sdk.dp.ad;

import com.bytedance.sdk.adsdk.TTAdSdk;

/**
 * 广告 SDK 的适配
 */
public final class AdSdkAdapter {

    private AdSdkAdapter() {
    }

    /**
     * 广告 SDK 未初始化时返回 null
     */
    public static AdManagerAdpater getAdManager() {
        TTAdSdk.AdManager adManager = TTAdSdk.getAdManager();
        // Each call builds a new wrapper, so two results are never the same object.
        return adManager == null ? null : new AdManagerAdpater(adManager);
    }
}
