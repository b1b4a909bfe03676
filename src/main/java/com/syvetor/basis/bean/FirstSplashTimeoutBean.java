/*
 * Data holder pairing a user group with a timeout; boxed Integers let either be null.
 */
package com.syvetor.basis.bean;

/**
 * 首次开屏超时：某个用户分组的超时时间
 */
public class FirstSplashTimeoutBean {
    public Integer userGroup;
    public Integer timeout;
}
