/*
 * Base for response models, holding a success flag and a business code that are set through
 * setters.
 */
package com.yao.guang.base.net;

/**
 * 接口返回模型的基类：是否成功与业务码
 */
public class BaseModel {
    private boolean success;
    private int code;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
