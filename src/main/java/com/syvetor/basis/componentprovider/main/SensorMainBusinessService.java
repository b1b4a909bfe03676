/*
 * Abstract base giving onMainPause an empty default; every other method is left to subclasses.
 */
package com.syvetor.basis.componentprovider.main;

/**
 * 主业务服务的基类
 */
public abstract class SensorMainBusinessService implements IMainBusinessService {

    @Override
    public void onMainPause() {
    }
}
