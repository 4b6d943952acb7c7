/*
 * Runs an app's full init, then checks the plugin config bundle and the personal recommendation
 * switch against the same loaded state. NAME_ASCENDING fixes the order a, b, c, which matters
 * because b and c depend on the plugin that a loaded.
 */
package com.bytedance.sdk.dp;

import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.bytedance.sdk.adsdk.TTAdSdk;
import com.bytedance.sdk.dp.plugin.DPSdkPluginLoader;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * An app's init, then the calls that need the loaded plugin; the cases run in order on one loader.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DPSdkInitTest {

    @Test
    public void a_initHearsTrueAndServesPluginServices() {
        Context app = RuntimeEnvironment.getApplication();
        // Before init, no factory is available.
        assertNull(DPSdk.factory());
        TTAdSdk.init(app);
        List<Boolean> heard = new ArrayList<>();
        DPSdkConfig config = new DPSdkConfig();
        config.setInitListener(heard::add);

        DPSdk.init(app, "dp_config.json", config);
        // Idling the main looper delivers the init result to the listener.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(singletonList(true), heard);
        // After success the factory and live service are non-null, because the plugin-side initDp
        // registers both in ServiceManager.
        assertTrue(DPSdk.isInitSuccess());
        assertNotNull(DPSdk.factory());
        assertNotNull(DPSdk.liveService());
    }

    @Test
    public void b_pluginConfigComesFromManifestAndConfigAsset() {
        Bundle bundle = DPSdkPluginLoader.instance.config();

        assertEquals("3.2.0.0", bundle.getString("sdk_version"));
        assertEquals("3.2.0.0", bundle.getString("plugin_version"));
        // The app id as read from the dp_config.json asset.
        assertEquals("5002", bundle.getString("app_id"));
    }

    @Test
    public void c_personalRecReachesPlugin() {
        // With the plugin loaded, the value set here reads back as false, where the default is
        // true.
        DPUpdate.setPersonalRec(false);

        assertFalse(DPUpdate.getPersonRec());
    }
}
