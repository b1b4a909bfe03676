/*
 * Fixed set of ad format names, with ERROR and OTHER alongside the concrete formats.
 */
package com.syvetor.basis.componentprovider.syh.bean;

/**
 * 交给接入方的广告类型
 */
public enum AInfoAdSourceType {
    ERROR, OTHER, REWARD_VIDEO, FULL_VIDEO, FEED, INTERACTION, SPLASH, BANNER, NOTIFICATION
}
