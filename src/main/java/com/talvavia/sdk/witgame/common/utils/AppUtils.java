/*
 * Looks up SDK settings that the host app supplies as string resources.
 */
package com.talvavia.sdk.witgame.common.utils;

import android.content.Context;

public final class AppUtils {
    private AppUtils() {
    }

    /** The app's string resource witgame_app_id. */
    public static String getAppId(Context context) {
        // getIdentifier gives 0 when witgame_app_id is absent, and getString then throws.
        int id = context.getResources().getIdentifier("witgame_app_id", "string", context.getPackageName());
        return context.getString(id);
    }
}
