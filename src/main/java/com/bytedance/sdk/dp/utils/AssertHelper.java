/*
 * Static guards that turn failed preconditions into unchecked exceptions carrying msg.
 */
package com.bytedance.sdk.dp.utils;

/**
 * 断言工具，不满足条件时抛出带有 msg 的非受检异常
 */
public final class AssertHelper {

    private AssertHelper() {
    }

    public static void throwNow(String msg) {
        throw new IllegalStateException(msg);
    }

    /**
     * Throws NullPointerException here but IllegalStateException in the other two guards, so the
     * caught type shows which kind of check failed.
     */
    public static void throwNull(Object obj, String msg) {
        if (obj == null) {
            throw new NullPointerException(msg);
        }
    }

    public static void throwFalse(boolean condition, String msg) {
        if (!condition) {
            throw new IllegalStateException(msg);
        }
    }
}
