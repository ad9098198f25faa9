/*
 * Gives the platform code: getPlatform returns PLATFORM_ANDROID (1) for any context.
 */
package com.talvavia.sdk.witgame.device;

import android.content.Context;

public final class DeviceUtils {
    public static final int PLATFORM_ANDROID = 1;

    private DeviceUtils() {
    }

    public static int getPlatform(Context context) {
        return PLATFORM_ANDROID;
    }
}
