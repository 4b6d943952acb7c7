/*
 * Checks that init throws right away for a config file without an app id, for a file that does not
 * exist, for a null context or config, and when the ad SDK was never initialised.
 */
package com.bytedance.sdk.dp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DPSdkInitRefusalTest {

    @Test
    public void initRefusesBadConfigNullArgumentsAndMissingAdSdk() {
        Context app = RuntimeEnvironment.getApplication();
        DPSdkConfig config = new DPSdkConfig();

        // The file without app_id and the absent file give the same message, so the message alone
        // cannot tell the two apart.
        assertEquals("config file parse error", assertThrows(IllegalStateException.class,
                () -> DPSdk.init(app, "dp_config_no_app_id.json", config)).getMessage());
        assertEquals("config file parse error", assertThrows(IllegalStateException.class,
                () -> DPSdk.init(app, "missing.json", config)).getMessage());
        assertThrows(NullPointerException.class, () -> DPSdk.init(null, "dp_config.json", config));
        assertThrows(NullPointerException.class, () -> DPSdk.init(app, "dp_config.json", null));
        // A valid file and non-null arguments leave only the uninitialised ad SDK to refuse, since
        // this test never calls TTAdSdk.init.
        assertEquals("TTAdSdk has not been initialized, please initialize DPSdk after that",
                assertThrows(RuntimeException.class, () -> DPSdk.init(app, "dp_config.json", config)).getMessage());
    }
}
