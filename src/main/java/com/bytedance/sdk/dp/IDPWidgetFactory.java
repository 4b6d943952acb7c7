package com.bytedance.sdk.dp;

/**
 * 小组件工厂，由插件注册到 ServiceManager
 */
public interface IDPWidgetFactory {
}
