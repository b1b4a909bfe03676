package com.syvetor.main;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

import unnamed.AppContextProvider;
import unnamed.CrashReportInitializer;

/**
 * 应用入口
 */
public class MainApplication extends Application {

    private final CrashReportInitializer crashReports = new CrashReportInitializer();

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextProvider.setApplication(this);
        ARouter.init(this);
        crashReports.initialize(this);
    }
}
