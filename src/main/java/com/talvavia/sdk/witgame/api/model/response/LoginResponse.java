/*
 * Login and register answer. loginCallback saves token and copies uid, username and token into
 * LoginResult.
 */
package com.talvavia.sdk.witgame.api.model.response;

public class LoginResponse extends BaseResponse {
    private String uid;
    private String username;
    private String token;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }
}
