/*
 * Server error type that adds a mutable HTTP status and raw response body to YGServerError, filled
 * in through setters after construction.
 */
package com.syvetor.basis.net;

import com.yao.guang.base.net.YGServerError;

/**
 * 通用接口的服务端错误：除错误码与信息外，带 HTTP 状态与原始响应
 */
public class CommonServerError extends YGServerError {
    /**
     * Stays 0 until setStatus is called.
     */
    private int status;
    private String response;

    public CommonServerError() {
    }

    public CommonServerError(String detail) {
        super(detail);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
