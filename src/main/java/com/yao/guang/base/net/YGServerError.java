/*
 * Volley error that carries a server error code and an optional message, which overrides the
 * detail text.
 */
package com.yao.guang.base.net;

import com.android.volley.VolleyError;

/**
 * 服务端返回的业务错误：错误码与错误信息
 */
public class YGServerError extends VolleyError {
    private int errorCode;
    private String message;

    public YGServerError() {
    }

    public YGServerError(String detail) {
        super(detail);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Falls back to the constructor's detail text until setMessage stores a non-null value.
     */
    @Override
    public String getMessage() {
        return message != null ? message : super.getMessage();
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
