/*
 * Stand-in for the plugin framework's installed plugin: its class loader and version.
 */
package com.bytedance.pangle.plugin;

public class Plugin {
    public ClassLoader mClassLoader;
    private final int mVersion;

    public Plugin(ClassLoader classLoader, int version) {
        this.mClassLoader = classLoader;
        this.mVersion = version;
    }

    public int getVersion() {
        return mVersion;
    }
}
