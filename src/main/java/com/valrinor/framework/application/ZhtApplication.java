/*
 * Abstract Application base that sets up shared framework state once, and only in the app's main
 * process. onCreate stores the context, the resources and the instance in static fields, installs
 * the default load view factory, initializes LitePal and opens its database, then passes the icon,
 * entry activity and SharedPreferences name supplied by the subclass to FrameworkConfig. Until
 * that has run, and in other processes, the static getters return null. MultiDex is installed on
 * attach, and getResources forces a font scale of 1 so text size ignores the system font setting.
 */
package com.valrinor.framework.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.multidex.MultiDex;

import com.valrinor.framework.FrameworkConfig;
import com.valrinor.framework.mvchelper.mvc.MVCHelper;
import com.valrinor.framework.view.MyLoadViewFactory;

import java.util.Iterator;
import java.util.List;

import org.litepal.LitePal;

public abstract class ZhtApplication extends Application {
    /**
     * Static so that code without a Context, such as the task classes, can reach the application's
     * resources.
     */
    private static Context appContext;
    private static ZhtApplication instance;
    private static Resources appResources;

    @Override
    public void onCreate() {
        super.onCreate();

        // Secondary processes declared by the app skip all setup below, so their static fields
        // stay null.
        if (isMainProcess()) {
            appContext = getApplicationContext();
            appResources = getResources();
            instance = this;
            //mvcHelper-添加加载视图封装类
            MVCHelper.setDefaultLoadViewFactory(new MyLoadViewFactory());
            // LitePal must be initialized before getDatabase; that call opens or creates the
            // database now rather than on the first query.
            LitePal.initialize(this);
            //创建数据库
            LitePal.getDatabase();
            // Runs last because getAppContext reads the static field assigned above.
            FrameworkConfig.init(getAppContext(), getIcLauncher(), getEntranceActivity(), getSpName());
        }
    }

    public abstract int getIcLauncher();//应用图标

    public abstract Class<? extends Activity> getEntranceActivity();

    /**
     * app的SharedPreferences名
     */
    public abstract String getSpName();

    /**
     * 获取 ZhtApplication 实例
     *
     * @return ZhtApplication Instance
     */
    public static ZhtApplication getInstance() {
        return instance;
    }

    /**
     * 获取 Context
     *
     * @return Context
     */
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 获取 Resources
     *
     * @return Resources
     */
    public static Resources getAppResources() {
        return appResources;
    }

    /**
     * 通过资源 ID 获取尺寸像素值
     */
    public static int getDimenPixelOffset(int id) {
        // Throws a NullPointerException if called before onCreate has set appResources.
        return getAppResources().getDimensionPixelOffset(id);
    }

    /**
     * 获取 App 版本号
     */
    public static int getVersionCode() {
        int versionCode = 0;
        try {
            // The flag 0 asks for no extra package details; if the lookup fails, the initial 0 is
            // returned.
            versionCode = getAppContext().getApplicationContext().getPackageManager().getPackageInfo(getAppContext().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so that secondary dex files are loaded before onCreate or any
        // class they contain.
        MultiDex.install(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        //非默认值
        if (newConfig.fontScale != 1)
            getResources();
        // The getResources call above resets the scale through the override before the superclass
        // applies the change.
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        //非默认值
        if (res.getConfiguration().fontScale != 1) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    public boolean isMainProcess() {
        // The main process is named after the package; a process declared as, for example, ":push"
        // has a longer name and fails this test.
        return getProcessName(this).equals(getApplicationInfo().packageName);
    }


    protected String getProcessName(Context ctx) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) ctx.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
        // getRunningAppProcesses can return null. In that case, or when no entry matches this pid,
        // the empty string is returned, and it never equals a package name.
        if (null != processInfos) {
            Iterator<ActivityManager.RunningAppProcessInfo> iter = processInfos.iterator();
            while (iter.hasNext()) {
                ActivityManager.RunningAppProcessInfo appProcessInfo = iter.next();
                if (appProcessInfo.pid == pid) {
                    return appProcessInfo.processName;
                }
            }
        }
        return "";
    }


}
