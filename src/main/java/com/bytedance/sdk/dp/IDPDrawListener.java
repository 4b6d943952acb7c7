package com.bytedance.sdk.dp;

/**
 * 刷刷页回调监听
 */
public interface IDPDrawListener {
}
