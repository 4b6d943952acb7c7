/*
 * Stand-in for the ad SDK (TTAdSdk) through which the shell fetches its plugin. Nothing is
 * downloaded: a fetch succeeds when the plugin is installed already or a network is active, and
 * installs the plugin in Zeus with the app's own class loader.
 */
package com.bytedance.sdk.adsdk;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.plugin.Plugin;

public final class TTAdSdk {
    public static final int PLUGIN_LOAD_SUCCESS = 1000;
    public static final int PLUGIN_LOAD_FAILED = 1001;
    /**
     * The "code" of a failed fetch: no network and nothing installed.
     */
    public static final int ERROR_NO_NETWORK = 4001;

    private static AdManager sAdManager;

    private TTAdSdk() {
    }

    public static void init(Context context) {
        sAdManager = new AdManager(context.getApplicationContext());
    }

    /**
     * null before init.
     */
    public static AdManager getAdManager() {
        return sAdManager;
    }

    public interface PluginListener {
        void onPluginListener(int code, ClassLoader classLoader, Resources resources, Bundle bundle);

        String packageName();

        Bundle config();
    }

    public static final class AdManager {
        private final Context mContext;

        AdManager(Context context) {
            this.mContext = context;
        }

        /**
         * Fetches and installs the plugin named by listener.packageName(), then tells the listener.
         */
        public void register(PluginListener listener) {
            String packageName = listener.packageName();
            if (!Zeus.isPluginInstalled(packageName) && !isNetworkActive()) {
                Bundle bundle = new Bundle();
                bundle.putInt("code", ERROR_NO_NETWORK);
                listener.onPluginListener(PLUGIN_LOAD_FAILED, null, null, bundle);
                return;
            }
            // "3.2.0.0" gives 3200
            String pluginVersion = listener.config().getString("plugin_version", "0");
            int version = Integer.parseInt(pluginVersion.replace(".", ""));
            ClassLoader classLoader = mContext.getClassLoader();
            Zeus.installPlugin(packageName, new Plugin(classLoader, version));
            listener.onPluginListener(PLUGIN_LOAD_SUCCESS, classLoader, mContext.getResources(), null);
        }

        private boolean isNetworkActive() {
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        }
    }
}
