/*
 * Login outcome with status, uid, user name and token. ShunbgnSdk passes empty strings for the
 * three values on every non-success.
 */
package com.talvavia.sdk.witgame.entity;

public class LoginResult extends Result {
    public enum Status {
        /**
         * CANCEL comes from the dialog's cancel button and FAILED from a server or network
         * failure. NOT_LOGIN is SdkCore's stored default.
         */
        NOT_LOGIN, SUCCESS, FAILED, CANCEL
    }

    private final Status status;
    private final String uid;
    private final String userName;
    private final String token;

    public LoginResult(Status status, String uid, String userName, String token, String errorMsg) {
        // The flag passed to Result is true only for SUCCESS; NOT_LOGIN, FAILED and CANCEL all
        // give false.
        super(status == Status.SUCCESS, errorMsg);
        this.status = status;
        this.uid = uid;
        this.userName = userName;
        this.token = token;
    }

    public Status getStatus() {
        return status;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "LoginResult{status=" + status + ", uid=" + uid + ", userName=" + userName
                + ", token=" + token + ", errorMsg=" + getErrorMsg() + "}";
    }
}
