/*
 * Keeps process-wide static plugin state: the app and site ids read from an assets JSON config,
 * and the plugin package and meta-data names. initId must run before the id fields are read.
 * initPluginInfo must run before getPackageName, which returns null until then.
 */
package com.bytedance.sdk.dp.plugin;

import android.content.Context;

import com.bytedance.sdk.dp.utils.LG;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 插件信息和初始化配置
 */
public final class DPSdkPluginHelper {
    /**
     * 插件的包名
     */
    private static final String PLUGIN_PACKAGE_NAME = "com.bytedance.sdk.dp.plugin";
    /**
     * 插件配置所在的 manifest meta-data 名称
     */
    private static final String PLUGIN_META_DATA_NAME = "com.bytedance.sdk.dp.PLUGIN_CONFIG";

    /**
     * An empty string, not null, means no id was read.
     */
    public static String sInitAppId = "";
    public static String sInitSiteId = "";
    public static String sPackageName;
    public static String sMetaDataName;

    private DPSdkPluginHelper() {
    }

    /**
     * 从 assets 中的配置文件读取 init 下的 app_id 和 site_id，读取失败时两者为空
     */
    public static void initId(Context context, String configName) {
        // Resetting first means a failed read leaves both ids empty instead of keeping values from
        // an earlier config.
        sInitAppId = "";
        sInitSiteId = "";
        try (InputStream in = context.getAssets().open(configName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // Reads the whole asset in 1024-byte chunks, because the JSON parser needs the full
            // text.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // getJSONObject throws if init is absent, which lands in the catch; optString gives an
            // empty string for a missing key, so {"init":{"app_id":"5002"}} yields app id 5002 and
            // an empty site id.
            JSONObject init = new JSONObject(out.toString("UTF-8")).getJSONObject("init");
            sInitAppId = init.optString("app_id");
            sInitSiteId = init.optString("site_id");
        } catch (IOException | JSONException e) {
            // Failures are only logged, so callers must check for empty ids themselves.
            LG.e("DPSdkPlugin", "config file " + configName + " parse failed: " + e);
        }
    }

    /**
     * The context is unused; both values are fixed constants.
     */
    public static void initPluginInfo(Context context) {
        sPackageName = PLUGIN_PACKAGE_NAME;
        sMetaDataName = PLUGIN_META_DATA_NAME;
    }

    public static String getPackageName() {
        return sPackageName;
    }
}
