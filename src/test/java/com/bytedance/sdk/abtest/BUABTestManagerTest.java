/*
 * Checks that getAbConfig returns the A/B value only when it has the same type as the default.
 */
package com.bytedance.sdk.abtest;

import static org.junit.Assert.assertEquals;

import com.bytedance.applog.AppLog;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

public class BUABTestManagerTest {

    @Test
    public void valueOfDefaultsTypeComesBackElseDefault() throws JSONException {
        // AppLog holds the A/B config statically, so this sets it for the whole process.
        AppLog.setAbConfig(new JSONObject().put("feed_style", 2));

        assertEquals(Integer.valueOf(2), BUABTestManager.getAbConfig("feed_style", 1));
        assertEquals("old", BUABTestManager.getAbConfig("missing", "old"));
        // feed_style holds Integer 2, so a String default does not match and "old" comes back.
        assertEquals("old", BUABTestManager.getAbConfig("feed_style", "old"));
    }
}
