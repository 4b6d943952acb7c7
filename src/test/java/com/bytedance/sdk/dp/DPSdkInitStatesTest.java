/*
 * Checks how init treats listeners at three moments: the first call, a second call made while the
 * first is still loading, and a call after success. The second listener hears nothing until the
 * main looper runs, then true along with the first. The third hears true without any idling.
 */
package com.bytedance.sdk.dp;

import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.bytedance.sdk.adsdk.TTAdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DPSdkInitStatesTest {

    @Test
    public void callWhileLoadingIsQueuedAndCallAfterSuccessIsAnsweredAtOnce() {
        Context app = RuntimeEnvironment.getApplication();
        TTAdSdk.init(app);
        List<Boolean> first = new ArrayList<>();
        List<Boolean> whileLoading = new ArrayList<>();
        List<Boolean> afterSuccess = new ArrayList<>();

        DPSdk.init(app, "dp_config.json", listening(first));
        DPSdk.init(app, "dp_config.json", listening(whileLoading));
        // Nothing is reported before the main looper runs, so the second call is held back rather
        // than answered at once.
        assertTrue(whileLoading.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // No idle follows, so afterSuccess can hold true only if init answered synchronously.
        DPSdk.init(app, "dp_config.json", listening(afterSuccess));

        assertEquals(singletonList(true), first);
        assertEquals(singletonList(true), whileLoading);
        assertEquals(singletonList(true), afterSuccess);
    }

    /**
     * Each call gets its own config, so each listener's results stay separate.
     */
    private static DPSdkConfig listening(List<Boolean> heard) {
        DPSdkConfig config = new DPSdkConfig();
        config.setInitListener(heard::add);
        return config;
    }
}
