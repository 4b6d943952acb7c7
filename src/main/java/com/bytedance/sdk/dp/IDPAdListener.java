package com.bytedance.sdk.dp;

/**
 * 刷刷页广告回调监听
 */
public interface IDPAdListener {
}
