/*
 * Same fields as LoginResponse: uid, username and token, read by loginCallback.
 */
package com.talvavia.sdk.witgame.api.model.response;

public class AccountResponse extends LoginResponse {
}
