/*
 * Wraps the ad SDK's manager so callers pass an IPluginListener rather than the ad SDK's own
 * listener type; register builds a forwarding listener that relays every callback and query
 * unchanged.
 */
package com.bytedance.sdk.dp.ad;

import android.content.res.Resources;
import android.os.Bundle;

import com.bytedance.sdk.adsdk.TTAdSdk;

/**
 * 广告 SDK 插件管理的适配
 */
public class AdManagerAdpater {
    private final TTAdSdk.AdManager mAdManager;

    /**
     * AdSdkAdapter.getAdManager creates this with a manager it has already checked is non-null.
     */
    AdManagerAdpater(TTAdSdk.AdManager adManager) {
        this.mAdManager = adManager;
    }

    /**
     * 把监听交给广告 SDK，由其拉取并加载插件
     */
    public void register(final IPluginListener listener) {
        // The ad SDK asks packageName and config to decide what to fetch, then reports the result
        // through onPluginListener; each call goes straight to listener.
        mAdManager.register(new TTAdSdk.PluginListener() {
            @Override
            public void onPluginListener(int code, ClassLoader classLoader, Resources resources, Bundle bundle) {
                listener.onPluginListener(code, classLoader, resources, bundle);
            }

            @Override
            public String packageName() {
                return listener.packageName();
            }

            @Override
            public Bundle config() {
                return listener.config();
            }
        });
    }
}
