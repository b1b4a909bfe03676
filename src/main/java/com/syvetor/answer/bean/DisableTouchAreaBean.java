/*
 * Four-integer data holder that @Keep protects from removal or renaming by code shrinking.
 */
package com.syvetor.answer.bean;

import androidx.annotation.Keep;

/**
 * 视频禁用触摸的区域（dp）
 */
@Keep
public class DisableTouchAreaBean {
    public int x;
    public int y;
    public int w;
    public int h;
}
