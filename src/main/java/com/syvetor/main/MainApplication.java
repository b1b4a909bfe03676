/*
 * Sets up the application in a fixed order: the context provider, ARouter and crash reporting
 * first, then the interface-to-implementation registries. Only after that is AppBootstrap
 * initialised and started with a launch config that carries ApiConfig.APP_KEY.
 */
package com.syvetor.main;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

import unnamed.AdSlotRequest;
import unnamed.ApiConfig;
import unnamed.AppBootstrap;
import unnamed.AppContextProvider;
import unnamed.ClassPairRegistrar;
import unnamed.ClassRegistry;
import unnamed.CrashReportInitializer;

/**
 * 应用入口
 */
public class MainApplication extends Application {

    private final CrashReportInitializer crashReports = new CrashReportInitializer();

    @Override
    public void onCreate() {
        super.onCreate();
        // The Application is stored before any other start-up step runs.
        AppContextProvider.setApplication(this);
        ARouter.init(this);
        crashReports.initialize(this);
        // 接口与实现的对应关系，SDK初始化时据此建出各模块
        ClassRegistry.registerAll();
        ClassPairRegistrar.registerAll();

        // 启动流程：先初始化存储、统计与生命周期监听，再带着启动配置开始
        AppBootstrap bootstrap = AppBootstrap.getInstance();
        bootstrap.init();
        AdSlotRequest launchConfig = new AdSlotRequest();
        // appKey is the only field this code sets on the launch request; every other field keeps
        // its default.
        launchConfig.appKey = ApiConfig.APP_KEY;
        bootstrap.start(launchConfig);
    }
}
