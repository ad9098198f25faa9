/*
 * Gson target for every server answer; ServiceFactory.deliver reads code and msg.
 */
package com.talvavia.sdk.witgame.api.model.response;

/** Common answer of the channel server: code 0 means success, msg explains a failure. */
public class BaseResponse {
    /**
     * A JSON answer without code leaves it 0, which counts as success.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
