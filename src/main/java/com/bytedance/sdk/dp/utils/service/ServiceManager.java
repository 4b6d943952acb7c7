/*
 * Singleton map from an interface class to one implementation; plugin init fills it and callers
 * read from it.
 */
package com.bytedance.sdk.dp.utils.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 服务注册表，插件初始化时把各服务的实现注册进来
 */
public final class ServiceManager {
    private static final ServiceManager INSTANCE = new ServiceManager();

    /**
     * ConcurrentHashMap allows registration and lookups on different threads; it rejects nulls, so
     * registering a null service throws NullPointerException.
     */
    private final Map<Class<?>, Object> mServices = new ConcurrentHashMap<>();

    private ServiceManager() {
    }

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    public <T> void registerService(Class<T> clazz, T service) {
        // Registering the same class again replaces the earlier service.
        mServices.put(clazz, service);
    }

    /**
     * 返回 clazz 对应的实现，未注册时返回 null
     */
    public <T> T getService(Class<T> clazz) {
        return clazz.cast(mServices.get(clazz));
    }
}
