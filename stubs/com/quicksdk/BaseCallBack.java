// Stand-in for the host framework that loads the plug-in: result callback.
package com.quicksdk;

public interface BaseCallBack {
    void onSuccess(Object... args);
}
