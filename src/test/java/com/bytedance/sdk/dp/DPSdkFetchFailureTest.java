/*
 * Runs init with no active network, expecting the listener to hear false exactly once and init to
 * report failure. It then restores the network and expects a second init to succeed. The ad SDK's
 * register fails the load only when the plugin is not installed and no network is active.
 */
package com.bytedance.sdk.dp;

import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.bytedance.sdk.adsdk.TTAdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DPSdkFetchFailureTest {

    @Test
    public void failedFetchIsHeardAsFalseAndInitLoadsPluginOnceNetworkReturns() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        ShadowConnectivityManager network = shadowOf(cm);
        // Keeps the default connected network info so it can be restored for the retry.
        NetworkInfo connected = cm.getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        // The ad SDK must be initialised before DPSdk.init, which otherwise throws.
        TTAdSdk.init(app);
        List<Boolean> heard = new ArrayList<>();
        DPSdkConfig config = new DPSdkConfig();
        config.setInitListener(heard::add);

        DPSdk.init(app, "dp_config.json", config);
        // Idling the main looper runs whatever init posted there before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(singletonList(false), heard);
        assertFalse(DPSdk.isInitSuccess());
        // The switch still reads true, its default, even though the plugin failed to load.
        assertTrue(DPUpdate.getPersonRec());

        network.setActiveNetworkInfo(connected);
        List<Boolean> retried = new ArrayList<>();
        // Swapping the listener on the same config shows that the retry answers the new listener
        // rather than the old one.
        config.setInitListener(retried::add);
        DPSdk.init(app, "dp_config.json", config);
        shadowOf(Looper.getMainLooper()).idle();

        // A failed load must not keep a later init from fetching and succeeding.
        assertEquals(singletonList(true), retried);
    }
}
