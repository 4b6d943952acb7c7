/*
 * Stand-in for the SDK's plugin side, which the loader reaches by reflection through the plugin's
 * class loader: initialising registers the plugin's services and answers the init listener.
 */
package com.bytedance.sdk.dp.sdk_init;

import android.content.Context;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.IDPLiveService;
import com.bytedance.sdk.dp.IDPSdk;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

public final class DPSdkImpl implements IDPSdk {
    private static final DPSdkImpl INSTANCE = new DPSdkImpl();

    private boolean mInitSuccess;

    private DPSdkImpl() {
    }

    public static DPSdkImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public void initDp(Context context, String configName, DPSdkConfig config) {
        ServiceManager.getInstance().registerService(IDPWidgetFactory.class, new IDPWidgetFactory() {
        });
        ServiceManager.getInstance().registerService(IDPLiveService.class, new IDPLiveService() {
        });
        mInitSuccess = true;
        if (config.getInitListener() != null) {
            config.getInitListener().onInitComplete(true);
        }
    }

    @Override
    public boolean isInitSuccess() {
        return mInitSuccess;
    }
}
