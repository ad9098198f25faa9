/*
 * Logout outcome; ShunbgnSdk.logout always reports success true with no message.
 */
package com.talvavia.sdk.witgame.entity;

public class LogoutResult extends Result {
    public LogoutResult(boolean success, String errorMsg) {
        super(success, errorMsg);
    }
}
