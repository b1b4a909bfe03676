/*
 * Enumerates ad formats, with ERROR and OTHER alongside the concrete formats.
 */
package com.yao.guang.adcore.global;

/**
 * 广告类型
 */
public enum AdSourceType {
    ERROR,
    OTHER,
    REWARD_VIDEO,
    FULL_VIDEO,
    FEED,
    INTERACTION,
    SPLASH,
    BANNER,
    NOTIFICATION
}
