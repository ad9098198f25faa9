// Stand-in for the host framework that loads the plug-in: stack trace logging.
package com.quicksdk.ex;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExUtils {
    public static void printThrowableInfo(Throwable t) {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        Log.e("ExUtils", sw.toString());
    }
}
