package com.syvetor.main;

import android.app.Application;

import unnamed.AppContextProvider;
import unnamed.CrashReportInitializer;

/**
 * 应用入口
 */
public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextProvider.setApplication(this);
        new CrashReportInitializer().initialize(this);
    }
}
