// Stand-in for Umeng share (com.umeng.socialize): the platforms a sign-in can go through.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    QQ,
    SINA
}
