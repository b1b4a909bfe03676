/*
 * Holds one ad platform's server-sent identifiers and credentials, plus its bid type.
 */
package com.yao.guang.adcore.ad.loader.config;

/**
 * 服务端下发的一个广告平台的 ID 配置
 */
public class AdSourceIDConfig {
    public String platform;
    public String appId;
    public String appKey;
    public String appSecret;
    public Integer bidType;
}
