/*
 * Generic success-or-message outcome, used by ShunbgnSdk.uploadRole.
 */
package com.talvavia.sdk.witgame.entity;

public class NormalResult extends Result {
    public NormalResult(boolean success, String errorMsg) {
        super(success, errorMsg);
    }
}
