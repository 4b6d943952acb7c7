/*
 * Loads a class by name through a given class loader and calls its static methods by name, taking
 * the first declared method whose parameter types accept the arguments. Every failure, from
 * loading the class to the target method throwing, is wrapped in DPReflectedException, so callers
 * handle a single checked type.
 */
package com.bytedance.sdk.dp.utils;

import java.lang.reflect.Array;
import java.lang.reflect.Method;

/**
 * 反射调用工具，任何失败都以 DPReflectedException 抛出
 */
public final class Reflector {
    private final Class<?> mClass;

    private Reflector(Class<?> clazz) {
        this.mClass = clazz;
    }

    /**
     * initialize decides whether static initialisers run on load; any Throwable, linkage errors
     * included, becomes DPReflectedException.
     */
    public static Reflector on(String className, boolean initialize, ClassLoader classLoader)
            throws DPReflectedException {
        try {
            return new Reflector(Class.forName(className, initialize, classLoader));
        } catch (Throwable e) {
            throw new DPReflectedException("class " + className + " load failed", e);
        }
    }

    /**
     * 调用参数与 args 匹配的静态方法，返回其结果
     */
    public Object call(String methodName, Object... args) throws DPReflectedException {
        // Only methods declared on this class are searched, not inherited ones; getDeclaredMethods
        // has no fixed order, so if two overloads both accept the arguments, either one may be
        // called.
        for (Method method : mClass.getDeclaredMethods()) {
            if (method.getName().equals(methodName) && accepts(method.getParameterTypes(), args)) {
                try {
                    method.setAccessible(true);
                    // The receiver is null, so an instance method fails here and is wrapped; an
                    // exception thrown by the target arrives as an InvocationTargetException in
                    // the cause.
                    return method.invoke(null, args);
                } catch (Throwable e) {
                    throw new DPReflectedException("call " + methodName + " failed", e);
                }
            }
        }
        // Also thrown when the name exists but no overload accepts the arguments.
        throw new DPReflectedException("method " + methodName + " not found in " + mClass.getName(), null);
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            // A boxed argument matches its primitive parameter, a null one only a reference parameter.
            Class<?> type = types[i].isPrimitive() ? Array.get(Array.newInstance(types[i], 1), 0).getClass() : types[i];
            // For example, a false argument is boxed to Boolean and matches a boolean parameter,
            // while a null argument is refused by an int parameter.
            if (args[i] == null ? types[i].isPrimitive() : !type.isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    public static class DPReflectedException extends Exception {
        public DPReflectedException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
