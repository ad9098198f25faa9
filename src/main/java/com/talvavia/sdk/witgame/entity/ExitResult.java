/*
 * Exit dialog outcome: success true for exit, false with a message for cancel.
 */
package com.talvavia.sdk.witgame.entity;

public class ExitResult extends Result {
    public ExitResult(boolean success, String errorMsg) {
        super(success, errorMsg);
    }
}
