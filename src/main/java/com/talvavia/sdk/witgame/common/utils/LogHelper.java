/*
 * Writes debug messages under the tag WitGameSdk only while the flag is on.
 */
package com.talvavia.sdk.witgame.common.utils;

import android.util.Log;

/**
 * 渠道SDK的日志，debug 打开时才输出调试日志
 */
public final class LogHelper {
    private static final String TAG = "WitGameSdk";
    /**
     * Public and mutable; the host sets it to true to see SDK logs.
     */
    public static boolean debug = false;

    public static void d(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }
}
