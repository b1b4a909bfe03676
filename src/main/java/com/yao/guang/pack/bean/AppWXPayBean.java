/*
 * Plain holder of the payment order values, each a public string with no checks.
 */
package com.yao.guang.pack.bean;

/**
 * 微信支付下单参数
 */
public class AppWXPayBean {
    public String appid;
    public String partnerId;
    public String prepayId;
    public String replacePackage;
    public String nonceStr;
    public String timestamp;
    public String sign;
}
