/*
 * Checks that obtain returns a new instance each time with fixed defaults, and that chained
 * setters write their fields and show up in toString.
 */
package com.bytedance.sdk.dp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DPWidgetDrawParamsTest {

    @Test
    public void obtainGivesFreshDefaultsAndChainedSettersLandInFieldsAndToString() {
        DPWidgetDrawParams defaults = DPWidgetDrawParams.obtain();
        // The instances are distinct, so changes to one params object cannot leak into another.
        assertNotSame(defaults, DPWidgetDrawParams.obtain());
        assertEquals(-1, defaults.mTitleTopMargin);
        assertEquals(DPWidgetDrawParams.DRAW_CONTENT_TYPE_ONLY_VIDEO, defaults.mDrawContentType);
        assertEquals(DPWidgetDrawParams.PROGRESS_BAR_STYLE_LIGHT, defaults.mProgressBarStyle);
        // The zero tolerance means the default must be exactly 64.
        assertEquals(64f, defaults.mReportTopPadding, 0f);

        DPWidgetDrawParams params = DPWidgetDrawParams.obtain().adOffset(2).liveAdCodeId("live")
                .hideFollow(true).drawContentType(DPWidgetDrawParams.DRAW_CONTENT_TYPE_ALL);

        assertEquals(2, params.mAdOffset);
        assertTrue(params.mIsHideFollow);
        assertTrue(params.toString().contains("mAdOffset=2, "));
        assertTrue(params.toString().contains("mLiveAdCodeId='live'"));
        // toString prints the content type as "mContentType = ", not as the field name
        // mDrawContentType, so a search for the field name would miss it.
        assertTrue(params.toString().contains("mContentType = 3"));
    }
}
