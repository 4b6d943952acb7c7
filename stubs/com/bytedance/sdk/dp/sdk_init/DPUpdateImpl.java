/*
 * Stand-in for the plugin side of DPUpdate, which the shell reaches by reflection: keeps the
 * personal recommendation switch.
 */
package com.bytedance.sdk.dp.sdk_init;

public final class DPUpdateImpl {
    private static boolean sPersonRec = true;

    private DPUpdateImpl() {
    }

    public static void setPersonalRec(boolean personRec) {
        sPersonRec = personRec;
    }

    public static boolean getPersonRec() {
        return sPersonRec;
    }
}
