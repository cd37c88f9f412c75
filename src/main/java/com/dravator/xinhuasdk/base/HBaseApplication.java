/*
 * Application base class that sets global SmartRefreshLayout header and footer factories in a
 * static initializer. It creates an AppDelegate in attachBaseContext, then in onCreate stores the
 * singleton, forwards to the delegate and runs init. init sets up toasts, Stetho, the X5 WebView,
 * load-state pages and Bugly crash reporting, then optionally a crash hint and a background hint,
 * and finally warns on rooted devices. Overridable boolean hooks let subclasses switch these
 * features on or off, and getAppComponent depends on the delegate created earlier.
 */
package com.dravator.xinhuasdk.base;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.multidex.MultiDexApplication;

import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

import com.facebook.stetho.Stetho;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.tencent.smtt.sdk.WebView;
import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.smartrefresh.footer.XHClassicsFooter;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.ErrorCallback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.NoDataCallback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.NoNetWorkCallback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.ProgressCallback;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import component.AppComponent;

import loadservice.LoadServiceBuilder;

import app.AppComponentProvider;
import app.CrashHintManager;

import appdelegate.AppDelegate;
import appdelegate.AppDelegateImpl;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class HBaseApplication extends MultiDexApplication implements AppComponentProvider {
    /**
     * Assigned in onCreate, so getApp and getInstance return null before that, including during
     * attachBaseContext.
     */
    public static HBaseApplication instance;
    /**
     * Created in attachBaseContext; onCreate uses it without a null check, but onTerminate checks
     * for null.
     */
    public AppDelegate delegate;

    static {
        //动态设置刷新控件默认的样式

        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Runs for each layout that has no header of its own, and colours that layout from
                // resources before the header is built.
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);
                ClassicsHeader header = new ClassicsHeader(context);
                return header.setSpinnerStyle(SpinnerStyle.Translate);
            }
        });

        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                XHClassicsFooter footer = new XHClassicsFooter(context);
                return footer.setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }

    public static HBaseApplication getApp() {
        return instance;
    }

    public static HBaseApplication getInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Built from the base context before onCreate runs, which is why onCreate can call it
        // directly.
        delegate = new AppDelegateImpl(base);
        delegate.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before delegate.onCreate and init, so code they run can already reach the
        // application through getApp.
        instance = this;
        delegate.onCreate(this);
        init();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (delegate != null)
            delegate.onTerminate(this);
    }


    @Override
    public AppComponent getAppComponent() {
        // Requires the delegate to also implement AppComponentProvider; if it does not, the cast
        // throws ClassCastException.
        return ((AppComponentProvider) delegate).getAppComponent();
    }

    /**
     * The hooks from here down to isX5Enabled are the defaults a subclass overrides; only Bugly,
     * activity hijack and X5 are on by default.
     */
    public boolean isDownloadWithoutWifi() {
        return false;
    }

    /**
     * 在初始化 x5 WebView 时是否使用加速类加载模式
     */
    public boolean isUseSpeedyClassloader() {
        return false;
    }

    /**
     * 是否使用基于 SystemWebView 的 DexLoader 加载服务来加载 TBS 的 Jar 包。
     */
    public boolean isUseDexLoaderService() {
        return false;
    }

    /**
     * 每次启动应用时是否使用随机的 Device ID.
     */
    public boolean isUseRandomDeviceId() {
        return false;
    }

    public boolean isBuglyEnabled() {
        return true;
    }

    public boolean isOpenCrashHint() {
        return false;
    }

    public boolean isOpenActivityHijack() {
        return true;
    }

    public boolean isX5Enabled() {
        return true;
    }

    public void init() {
        HToast.init(this);
        Stetho.initializeWithDefaults(this);
        initX5WebView();
        initLoadService();
        initBugly();
        if (isOpenCrashHint()) {
            CrashHintManager.getInstance().init(this);
        }
        if (isOpenActivityHijack()) {
            // 应用切到后台时提示用户
            AppStatusTracker.init(this);
            AppStatusTracker.getInstance().setStatusListener(new AppStatusTracker.StatusListener() {
                @Override
                public void onBackground(Activity activity) {
                    // The hint appears only while the app manager still lists activities, so
                    // leaving after the last activity has closed shows no toast.
                    if (getAppComponent().getAppManager().getActivityList().size() > 0) {
                        Toast.makeText(HBaseApplication.getApp(), getString(R.string.background_status_hint, getString(R.string.app_name)), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onForeground(Activity activity) {
                }
            });
        }
        // Checked on every launch, so the warning shows at each start on a rooted device.
        if (DeviceUtils.isRooted()) {
            Toast.makeText(this, R.string.root_warn, Toast.LENGTH_LONG).show();
        }
    }

    public void initLoadService() {
        LoadServiceBuilder.beginBuilder()
                .setProgressCallback(new ProgressCallback())
                .setNoDataCallback(new NoDataCallback())
                .setErrorCallback(new ErrorCallback())
                .setNoNetworkCallback(new NoNetWorkCallback())
                .setDefaultStatus(4)
                .commit();
    }

    public void initBugly() {
        if (!isBuglyEnabled())
            return;

        // If the meta-data value is missing or empty, Bugly is skipped entirely.
        String buglyAppId = DeviceUtils.getMetaData(this, "BUGLY_APPID");

        if (!TextUtils.isEmpty(buglyAppId)) {
            Context context = getApplicationContext();

            // 获取当前包名
            String packageName = context.getPackageName();

            // 获取当前运行进程名
            String processName = DeviceUtils.getProcessName(android.os.Process.myPid());

            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);

            strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
                @Override
                public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
                    // Only one key is added, so the map's order does not matter here; it carries
                    // the X5 crash message into the report.
                    Map<String, String> map = new LinkedHashMap<>();
                    map.put("x5crashInfo", WebView.getCrashExtraMessage(HBaseApplication.getApp()));
                    return map;
                }

                @Override
                synchronized public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
                    try {
                        // On an encoding exception this returns null, so the report gets no extra
                        // data.
                        return "Extra data.".getBytes("UTF-8");
                    } catch (Exception e) {
                        return null;
                    }
                }
            });

            if (isUseRandomDeviceId()) {
                // A new UUID on each launch, so reports from different launches are not tied to
                // one device ID.
                strategy.setDeviceID(UUID.randomUUID().toString());
            }
            // 设置是否为上报进程
            strategy.setUploadProcess(processName == null || processName
                    .equals(packageName));

            // 初始化Bugly
            CrashReport.initCrashReport(this, buglyAppId, false, strategy);
        }
    }

    public void initX5WebView() {
        if (!isX5Enabled()) {
            return;
        }

        // Settings are applied before initX5Environment, so the class-loader choices take effect
        // for that initialisation.
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", isUseSpeedyClassloader());
        map.put("use_dexloader_service", isUseDexLoaderService());
        QbSdk.initTbsSettings(map);
        QbSdk.setDownloadWithoutWifi(isDownloadWithoutWifi());
        // 预加载 X5 内核
        QbSdk.setTbsListener(new TbsListener() {

            @Override
            public void onDownloadFinish(int i) {
                Log.i("initX5WebView", "onDownloadFinished: " + i);
            }

            @Override
            public void onInstallFinish(int i) {
                Log.i("initX5WebView", "onInstallFinished: " + i);
            }

            /**
             * 下载进度监听
             *
             * @param i
             *            当前下载进度
             */
            @Override
            public void onDownloadProgress(int i) {
                Log.i("initX5WebView", "Core Downloading: " + i);
            }
        });
        // Initialisation is asynchronous; only onViewInitFinished logs anything, and a false isX5
        // means the X5 core was not used.
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                Log.i("initX5WebView", "onViewInitFinished-isX5: " + isX5);
            }
        });
    }

}
