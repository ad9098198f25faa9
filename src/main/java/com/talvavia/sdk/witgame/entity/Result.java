/*
 * Holds a success flag and an error message, both fixed at construction and never changed.
 * toString uses the runtime class name, so a failed PayResult prints as PayResult{success=false,
 * errorMsg=...}.
 */
package com.talvavia.sdk.witgame.entity;

/**
 * 渠道SDK回调结果：成功，或带错误信息的失败
 */
public class Result {
    private final boolean success;
    private final String errorMsg;

    public Result(boolean success, String errorMsg) {
        this.success = success;
        this.errorMsg = errorMsg;
    }

    public boolean isSeccuss() {
        return success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{success=" + success + ", errorMsg=" + errorMsg + "}";
    }
}
