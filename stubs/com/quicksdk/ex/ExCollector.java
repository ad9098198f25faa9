// Stand-in for the host framework that loads the plug-in: error reports.
package com.quicksdk.ex;

import android.util.Log;

public class ExCollector {
    public static void reportError(Throwable t, ExNode node) {
        Log.e("ExCollector", "reportError " + node, t);
    }
}
