package com.bytedance.sdk.dp;

import com.bytedance.pangle.Zeus;
import com.bytedance.sdk.dp.plugin.DPSdkPluginHelper;
import com.bytedance.sdk.dp.utils.Reflector;

public class DPUpdate {

    /**
     * 是否开启个性化推荐
     */
    public static void setPersonalRec(boolean personRec) {
        try {
            // The call goes through the plugin's class loader. If reflection fails or the plugin is
            // not installed yet, the setting is dropped after the stack trace is printed.
            Reflector.on("com.bytedance.sdk.dp.sdk_init.DPUpdateImpl", true, Zeus.getPlugin(DPSdkPluginHelper.getPackageName()).mClassLoader)
                    .call("setPersonalRec", personRec);
        } catch (Reflector.DPReflectedException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否开启个性化推荐，获取失败时返回 true
     */
    public static boolean getPersonRec() {
        try {
            // Returns true when the plugin is not installed yet or its class or method cannot be
            // reached by reflection.
            return (boolean) Reflector.on("com.bytedance.sdk.dp.sdk_init.DPUpdateImpl", true, Zeus.getPlugin(DPSdkPluginHelper.getPackageName()).mClassLoader)
                    .call("getPersonRec");
        } catch (Reflector.DPReflectedException | NullPointerException e) {
            e.printStackTrace();
        }
        return true;
    }
}
