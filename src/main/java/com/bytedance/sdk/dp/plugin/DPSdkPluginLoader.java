/*
 * Drives the lifecycle of the short-video SDK plugin: on init it registers with the ad SDK's
 * manager to fetch and load the plugin, then reflectively obtains the plugin's IDPSdk
 * implementation and hands it the same init call. A PluginState field moves from INIT to LOADING,
 * INITIALIZING and INITIALIZED, dropping to LOADED when initialisation fails and back to INIT when
 * loading fails or the ad manager is missing. Load results arrive through onPluginListener and are
 * reposted to the main thread, while a network callback triggers the fetch again when loading
 * began offline. Init listeners are queued and released in one batch by notifyInitComplete.
 */
package com.bytedance.sdk.dp.plugin;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.plugin.Plugin;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.IDPSdk;
import com.bytedance.sdk.dp.ad.AdManagerAdpater;
import com.bytedance.sdk.dp.ad.AdSdkAdapter;
import com.bytedance.sdk.dp.ad.IPluginListener;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.utils.AssertHelper;
import com.bytedance.sdk.dp.utils.ContextHolder;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.NetworkUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DPSdkPluginLoader extends ConnectivityManager.NetworkCallback implements IDPSdk, IPluginListener {

    /**
     * The single loader used by DPSdk; the same object is registered with the ad SDK as the plugin
     * listener and with ConnectivityManager as the network callback, so all state below is shared
     * by those paths.
     */
    @NonNull
    public static final DPSdkPluginLoader instance = new DPSdkPluginLoader();
    /**
     * Implementation obtained from the plugin by reflection; null until a successful load assigns
     * it or after a failed lookup, and kept across later init calls so the LOADED path can reuse
     * it.
     */
    @Nullable
    public static IDPSdk sdkImpl;
    /**
     * 插件加载开始时间
     */
    private long startTime = -1;
    /**
     * Captured in loadPlugin so the asynchronous load callbacks can initialise and show toasts
     * with the arguments of the call that started the load.
     */
    private Context context;
    private String configName;
    private DPSdkConfig config;
    /**
     * Listeners waiting for the current attempt; notifyInitComplete empties it, so a listener
     * added while loading or initialising hears the result of that attempt.
     */
    private final List<DPSdkConfig.InitListener> initListeners = new ArrayList<>();
    /**
     * Whether the plugin was already installed when registration began; sent with both the start
     * and the finish report events.
     */
    private boolean pluginInstalled;

    /**
     * Set when no network was active at load time so onAvailable knows to trigger the fetch;
     * nothing in this class clears it.
     */
    private boolean pendingNetworkFetch = false;
    /**
     * 插件加载状态
     */
    private PluginState state = PluginState.INIT;

    private ArrayList<DPSdkConfig.InitListener> listeners = new ArrayList<>();

    /**
     * Cached on the first successful lookup in readMetaData and reused by every later read.
     */
    private static ApplicationInfo applicationInfo;

    /**
     * Load callbacks are reposted here so state changes, reflection and initialisation run on the
     * main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void initDp(@NonNull Context context, @NonNull String configName,
                       @NonNull DPSdkConfig config) {
        AssertHelper.throwNull(context, "context can not be null");
        AssertHelper.throwNull(configName, "configName can not be null");
        AssertHelper.throwNull(config, "DPSdkConfig can not be null");
        LG.DEBUG = config.isDebug();
        DevInfo.sIsDebug = config.isDebug();
        LG.d("DPSdkPlugin", "init: start");

        // Must be set before buildConfigBundle runs, since that reads the meta-data through
        // ContextHolder's context.
        ContextHolder.init(context);

        // These fill the DPSdkPluginHelper fields that packageName() and buildConfigBundle read,
        // so they run before the first packageName() call below.
        DPSdkPluginHelper.initId(context, configName);
        DPSdkPluginHelper.initPluginInfo(context);
        //判断配置文件是否已经解析
        AssertHelper.throwFalse(!TextUtils.isEmpty(DPSdkPluginHelper.sInitAppId)
                && !TextUtils.isEmpty(DPSdkPluginHelper.sInitAppId), "config file parse error");
        // The caller's listener is queued before the state switch, so in the LOADING and
        // INITIALIZING cases it is notified when the running attempt ends.
        DPSdkConfig.InitListener initListener = config.getInitListener();
        if (initListener != null) {
            initListeners.add(initListener);
        }
        LG.d("pacakgeName = " + packageName());
        switch (state) {
            // First call, or a retry after a failed load or a missing ad manager: the caller's
            // config gets the routing listener and the fetch starts.
            case INIT:
                LG.d("DPSdkPlugin", "init: start loading plugin");
                bindInitListener(config);
                loadPlugin(context, configName, config);
                break;
            case LOADING:
                LG.d("DPSdkPlugin", "init: DPSdk plugin is loading, please wait");
                break;
            // The plugin is loaded but an earlier initialisation failed; initialisation is retried
            // with the new arguments and the static sdkImpl, without fetching again.
            case LOADED:
                LG.d("DPSdkPlugin", "init: start initializing DPSdk");
                bindInitListener(config);
                initSdkImpl(context, configName, config);
                break;
            case INITIALIZING:
                LG.d("DPSdkPlugin", "init: DPSdk is initializing, please wait");
                break;
            // Already done, so the caller's listener is answered at once with success.
            case INITIALIZED:
                LG.d("DPSdkPlugin", "init: DPSdk has been initialized, no need to init");
                if (config.getInitListener() != null) {
                    config.getInitListener().onInitComplete(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 绑定初始化监听器，初始化结果统一回调给已注册的监听器
     */
    private void bindInitListener(@NonNull DPSdkConfig config) {
        // Replaces the caller's listener on the config with one that routes any completion to
        // notifyInitComplete; the original listener is already queued, so it still hears the
        // result.
        config.setInitListener(new DPSdkConfig.InitListener() {
            @Override
            public void onInitComplete(boolean isSuccess) {
                notifyInitComplete(isSuccess);
            }
        });
    }

    /**
     * 开始加载插件
     */
    private void loadPlugin(@NonNull Context context, @NonNull String configName,
                            @NonNull DPSdkConfig config) {
        // Set first so an init arriving during registration takes the LOADING branch instead of
        // starting another fetch.
        state = PluginState.LOADING;

        this.context = context;
        this.configName = configName;
        this.config = config;

        // Without an active network the flag lets onAvailable trigger a fetch once a network
        // appears.
        boolean isNetworkActive = NetworkUtils.isActive(context);
        if (!isNetworkActive) {
            pendingNetworkFetch = true;
        }
        // 设置网络回调
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkRequest networkRequest = new NetworkRequest.Builder().build();
            // This object is the callback until the load ends. An empty request matches any
            // network, so onAvailable runs for each one that becomes available.
            cm.registerNetworkCallback(networkRequest, this);
        }

        registerWithAdManager();
    }

    /**
     * 向广告 SDK 注册以加载插件
     */
    private void registerWithAdManager() {
        // Checked before registering, so the start and finish reports record whether the plugin
        // was present beforehand.
        pluginInstalled = Zeus.isPluginInstalled(packageName());
        if (pluginInstalled) {
            LG.d("DPSdkPlugin", packageName() + " plugin has already installed");
        } else {
            LG.d("DPSdkPlugin", packageName() + " plugin has not installed yet");
        }
        AdManagerAdpater adManager = AdSdkAdapter.getAdManager();
        if (adManager != null) {
            DPSdkPluginReporter.getInstance().logEventRegisterStart(pluginInstalled, DPSdk.getVersion());
            // Start of the load in elapsed realtime; the finish report sends now minus this, e.g.
            // a start at 10,000 ms and a result at 12,500 ms give 2,500.
            startTime = SystemClock.elapsedRealtime();
            // Passes this loader as the IPluginListener, so its packageName() and config()
            // describe the plugin and its onPluginListener handles codes 1000, 1001 and 1.
            adManager.register(instance);
        } else {
            // The ad SDK manager must already exist when DPSdk is initialised. The state goes back
            // to INIT, so an init made once the ad SDK is ready loads the plugin.
            unregisterNetworkCallback();
            state = PluginState.INIT;
            throw new RuntimeException("TTAdSdk has not been initialized, please initialize DPSdk after that");
        }
    }

    /**
     * 当插件加载完成，开始初始化
     */
    @Override
    public void onPluginListener(int code, ClassLoader classLoader, Resources resources, Bundle bundle) {
        // 1000：加载成功
        if (code == 1000 && classLoader != null) {
            //切到主线程
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // With no plugin entry nothing is reported or changed, and the state stays
                    // LOADING.
                    Plugin plugin = Zeus.getPlugin(packageName());
                    if (plugin == null) {
                        return;
                    }
                    int version = plugin.getVersion();
                    DPSdkPluginReporter.getInstance().logEventRegisterFinish(pluginInstalled, DPSdk.getVersion(),
                            1, 0, String.valueOf(version), SystemClock.elapsedRealtime() - startTime);
                    LG.d("DPSdkPlugin", "DPSdk plugin load success, plugin version = " + version);
                    unregisterNetworkCallback();
                    // INITIALIZING makes a concurrent init wait for this attempt; the network
                    // callback was unregistered just before, ending network-triggered fetches.
                    state = PluginState.INITIALIZING;
                    if (config.isDebug()) {
                        Toast.makeText(context, "小视频插件加载成功，插件版本号为" + version, Toast.LENGTH_LONG).show();
                    }
                    // On reflection failure this is null and loadSdkImpl has already reported
                    // failure; initSdkImpl then reports it again for the null case.
                    sdkImpl = loadSdkImpl();
                    initSdkImpl(context, configName, config);
                }
            });
        // 1001：加载失败
        } else if (code == 1001) {
            LG.e("DPSdkPlugin", "plugin fetch and load failed");
            //切到主线程
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Stays -1 for a missing bundle or a bundle without a code entry.
                    int errorCode = -1;
                    if (bundle != null) {
                        errorCode = bundle.getInt("code", -1);
                    }
                    unregisterNetworkCallback();
                    notifyInitComplete(false);
                    // Set after notifyInitComplete(false), which sets LOADED, so a later init
                    // fetches and loads the plugin again.
                    state = PluginState.INIT;
                    if (DevInfo.sIsDebug){
                        Toast.makeText(context, "小视频插件加载失败", Toast.LENGTH_LONG).show();
                    }
                    DPSdkPluginReporter.getInstance().logEventRegisterFinish(pluginInstalled, DPSdk.getVersion(),
                            0, errorCode, "", SystemClock.elapsedRealtime() - startTime);
                }
            });
        // 1：加载中
        } else if (code == 1) {
            LG.d("DPSdkPlugin", "plugin is loading...");
        }
    }

    /**
     * 反射获取插件中DPSdkImpl的实现
     */
    private IDPSdk loadSdkImpl() {
        IDPSdk sdk = null;
        try {
            // Any failure here, including a null plugin entry, a missing class or method, or a
            // result that is not an IDPSdk, is caught below and reported as a failed init.
            ClassLoader classLoader = Zeus.getPlugin(packageName()).mClassLoader;

            Class<?> impl = classLoader.loadClass("com.bytedance.sdk.dp.sdk_init.DPSdkImpl");
            // getDeclaredMethod finds only a method declared on DPSdkImpl itself, and invoke(null)
            // needs it to be static.
            Method getMethod = impl.getDeclaredMethod("getInstance");
            sdk = (IDPSdk) getMethod.invoke(null);
        } catch (Exception e) {
            LG.d("DPSdkPlugin", "DPSdkImpl class load failed");
            notifyInitComplete(false);
            e.printStackTrace();
        }
        return sdk;
    }

    private void initSdkImpl(Context context, String configName, DPSdkConfig config) {
        // Three outcomes: no implementation reports failure and leaves LOADED, an uninitialised
        // one gets the init call, and one already initialised reports success at once.
        if (sdkImpl == null) {
            LG.d("DPSdkPlugin", "DPSdk impl is null ");
            notifyInitComplete(false);
            return;
        }
        if (!sdkImpl.isInitSuccess()) {
            // The config handed over carries the wrapper from bindInitListener, so any completion
            // reported through its listener reaches notifyInitComplete.
            sdkImpl.initDp(context, configName, config);
        } else {
            notifyInitComplete(true);
        }
    }

    /**
     * 加载结束，注销 loadPlugin 中注册的网络回调；再次加载时重新注册
     */
    private void unregisterNetworkCallback() {
        // Uses the context captured in loadPlugin, so this is only called after a load has
        // started.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            cm.unregisterNetworkCallback(this);
        }
    }

    /**
     * 网络环境变成可用，如果加载时无网络，主动触发插件拉取
     */
    @Override
    public void onAvailable(@NonNull Network network) {
        super.onAvailable(network);
        LG.d("DPSdkPlugin", "network available");
        // Each network that becomes available while the callback is registered repeats this
        // register, since the flag stays set.
        if (pendingNetworkFetch) {
            LG.d("DPSdkPlugin", "need trigger plugin fetching");
            AdManagerAdpater adManager = AdSdkAdapter.getAdManager();
            if (adManager != null) {
                // A separate listener that only describes the plugin; its callback is empty, so
                // this registration itself changes no loader state.
                adManager.register(new IPluginListener() {

                    @Override
                    public void onPluginListener(int code, ClassLoader classLoader, Resources resources, Bundle bundle) {

                    }

                    @Override
                    public String packageName() {
                        return instance.packageName();
                    }

                    @Override
                    public Bundle config() {
                        return buildConfigBundle();
                    }
                });
            }
        }
    }

    /**
     * 初始化完成回调
     *
     * @param success 是否成功
     */
    public void notifyInitComplete(boolean success) {
        if (success) {
            // A failure lands in LOADED, so the next init retries through initSdkImpl; after a
            // failed fetch the caller then resets the state to INIT.
            state = PluginState.INITIALIZED;
        } else {
            state = PluginState.LOADED;
        }
        // Listeners are dropped once notified, so each one hears a single result.
        List<DPSdkConfig.InitListener> notified = new ArrayList<>(initListeners);
        // Clearing before the loop means a listener that calls init again from its callback queues
        // into the emptied list instead of altering the copy being iterated.
        initListeners.clear();
        for (DPSdkConfig.InitListener listener : notified) {
            if (listener != null) {
                listener.onInitComplete(success);
            }
        }
    }

    @Override
    public boolean isInitSuccess() {
        // DPSdk.isInitSuccess reads this, so it turns true only after a success has passed through
        // notifyInitComplete.
        return state == PluginState.INITIALIZED;
    }

    /**
     * 插件的包名
     */
    @Override
    public String packageName() {
        // Read from DPSdkPluginHelper, so it is meaningful only after initDp has run the helper's
        // setup.
        return DPSdkPluginHelper.sPackageName;
    }

    /**
     * 插件的配置
     */
    @Override
    public Bundle config() {
        return buildConfigBundle();
    }

    /**
     * 根据元数据构建插件的配置
     */
    private static Bundle buildConfigBundle() {
        // Absent meta-data or JSON that fails to parse gives an empty bundle, since the parse is
        // the only step that can throw and it comes before any put.
        Bundle bundle = new Bundle();
        String metaDataJson = readMetaData(ContextHolder.getContext(), DPSdkPluginHelper.sMetaDataName);
        if (metaDataJson != null) {
            try {
                JSONObject metaJson = new JSONObject(metaDataJson);
                String sdkVersion = metaJson.optString("apiVersionCode");
                bundle.putString("sdk_version", TextUtils.join(".", sdkVersion.split("(?!^)")));
                bundle.putString("plugin_version", DPSdk.getVersion());
                bundle.putString("app_id", DPSdkPluginHelper.sInitSiteId);
                LG.d("DPSdkPlugin", "bundle = " + bundle);
            } catch (JSONException ignored) {
            }
        }
        return bundle;
    }

    /**
     * 获取元数据
     */
    public static String readMetaData(Context ctx, String key) {
        if (ctx == null) {
            return null;
        }

        // Looked up once; after a NameNotFoundException the cache stays null and the next call
        // tries again.
        if (applicationInfo == null) {
            try {
                applicationInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(),
                        PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        if (applicationInfo != null && applicationInfo.metaData != null) {
            // Values of any type are turned into text, e.g. an integer meta-data value 5 gives
            // "5"; a missing key gives null.
            Object value = applicationInfo.metaData.get(key);
            return value != null ? value.toString() : null;
        }

        return null;
    }

    /**
     * Static access to the same package name the instance reports to the ad SDK.
     */
    public static String getPluginPackageName() {
        return instance.packageName();
    }

    /**
     * 插件状态
     */
    public enum PluginState {
        //初始
        INIT,
        //加载中
        LOADING,
        //加载完成
        LOADED,
        //初始化中
        INITIALIZING,
        //初始化完成
        INITIALIZED
    }
}
