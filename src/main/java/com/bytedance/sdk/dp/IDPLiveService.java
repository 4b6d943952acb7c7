package com.bytedance.sdk.dp;

/**
 * 直播服务，由插件注册到 ServiceManager
 */
public interface IDPLiveService {
}
