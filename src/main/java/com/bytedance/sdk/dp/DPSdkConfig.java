/*
 * Plain mutable holder for the debug flag and the init result listener; setters only store values,
 * with no copying or checks, so a null listener is kept as is.
 */
package com.bytedance.sdk.dp;

/**
 * SDK 初始化配置
 */
public final class DPSdkConfig {
    /**
     * 是否开启调试模式
     */
    private boolean mIsDebug;
    /**
     * 初始化结果监听
     */
    private InitListener mInitListener;

    public boolean isDebug() {
        return mIsDebug;
    }

    public void setDebug(boolean debug) {
        this.mIsDebug = debug;
    }

    public InitListener getInitListener() {
        return mInitListener;
    }

    public void setInitListener(InitListener listener) {
        this.mInitListener = listener;
    }

    /**
     * 初始化结果回调
     */
    public interface InitListener {
        /**
         * Receives true on success; the plugin-side initDp calls it only when a listener has been
         * set.
         */
        void onInitComplete(boolean isSuccess);
    }
}
