/*
 * Stand-in for the plugin framework: keeps the installed plugins by package name.
 */
package com.bytedance.pangle;

import com.bytedance.pangle.plugin.Plugin;

import java.util.HashMap;
import java.util.Map;

public final class Zeus {
    private static final Map<String, Plugin> sPlugins = new HashMap<>();

    private Zeus() {
    }

    public static synchronized void installPlugin(String packageName, Plugin plugin) {
        sPlugins.put(packageName, plugin);
    }

    public static synchronized boolean isPluginInstalled(String packageName) {
        return sPlugins.containsKey(packageName);
    }

    /**
     * null when the plugin is not installed.
     */
    public static synchronized Plugin getPlugin(String packageName) {
        return sPlugins.get(packageName);
    }
}
