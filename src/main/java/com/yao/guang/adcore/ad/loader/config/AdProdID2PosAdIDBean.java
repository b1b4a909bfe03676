package com.yao.guang.adcore.ad.loader.config;

/**
 * 代理商的产品广告位 ID 与服务端广告位 ID 的对应
 */
public class AdProdID2PosAdIDBean {
    public String productID;
    public String positionId;
}
