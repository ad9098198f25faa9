/*
 * Result subtype for pay outcomes; toString prints it as PayResult{success=..., errorMsg=...}.
 */
package com.talvavia.sdk.witgame.entity;

public class PayResult extends Result {
    public PayResult(boolean success, String errorMsg) {
        super(success, errorMsg);
    }
}
