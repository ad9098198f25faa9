// Stand-in for the host framework that loads the plug-in: extra function calls.
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.BaseCallBack;

public interface IExtendAdapter {
    String callFunction(Activity activity, int funcId);

    boolean isFunctionSupported(int functionCode);

    void callFunctionWithParams(Activity activity, int funcCode, Object... args);

    void callFunctionWithParamsCallBack(Activity activity, int funcCode, BaseCallBack callBack, Object... args);
}
