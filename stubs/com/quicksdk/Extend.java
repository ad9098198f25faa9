// Stand-in for the host framework that loads the plug-in: hand-off to the game.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

public class Extend {
    private static final Extend INSTANCE = new Extend();

    public static Extend getInstance() {
        return INSTANCE;
    }

    public void callPlugin(Activity activity, int code, Object data) {
        Log.d("Extend", "callPlugin " + code + " " + data);
    }
}
