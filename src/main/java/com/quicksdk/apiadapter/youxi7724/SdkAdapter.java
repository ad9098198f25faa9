/*
 * Bridges QuickSDK's init and exit flow to the channel SDK. init registers login, logout and exit
 * listeners on the channel SDK singleton, then calls initSdk, whose callback reports through
 * QuickSDK's init notifier. Login results go to UserAdapter, and the last successful LoginResult
 * stays in mLoginResult until a successful logout or exit clears it. exit only shows the channel
 * SDK's exit dialog; the exit notifier fires later from the exit listener.
 */
package com.quicksdk.apiadapter.youxi7724;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.talvavia.sdk.witgame.ShunbgnSdk;
import com.talvavia.sdk.witgame.ShunbgnSdkListener;
import com.talvavia.sdk.witgame.common.utils.LogHelper;
import com.talvavia.sdk.witgame.entity.ExitResult;
import com.talvavia.sdk.witgame.entity.InitResult;
import com.talvavia.sdk.witgame.entity.LoginResult;
import com.talvavia.sdk.witgame.entity.LogoutResult;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 7724友戏
 * TalvaviaGame sdk接入
 */
public class SdkAdapter implements ISdkAdapter {

    /**
     * Static copy of ActivityAdapter.tag, taken when this class is loaded.
     */
    private static String tag = ActivityAdapter.tag;

    /**
     * Holds the latest successful login and is null otherwise.
     */
    private LoginResult mLoginResult;

    //如果渠道SDK有退出对话框，返回 true, 显示SDK的退出对话框，反之，false
    private boolean channelHasExitDialog = true;

    @Override
    public void init(final Activity activity) {
        Log.d(tag, "init");

        try {
            // Turns on the channel SDK's debug logging.
            LogHelper.debug = true;


            // Listeners are set before initSdk so they are in place for any callback it triggers.
            ShunbgnSdk.getInstance().setLoginListener(new ShunbgnSdkListener.LoginListener() {
                @Override
                public void onLoginCallBack(LoginResult loginResult) {
                    Log.e("onLoginCallBack", "====== " + loginResult.toString());
                    // Cleared first so that a failed or cancelled login never leaves an older
                    // result behind.
                    mLoginResult = null;
                    if (loginResult.isSeccuss()) {
                        mLoginResult = loginResult;
                        UserAdapter.getInstance().loginSuccessed(activity,loginResult.getUid(),loginResult.getUserName(), loginResult.getToken());
                    } else {
                        // CANCEL maps to loginCanceled; every other failure carries the SDK's
                        // error message into loginFailed.
                        if (loginResult.getStatus() == LoginResult.Status.CANCEL)
                            UserAdapter.getInstance().loginCanceled();
                        else
                            UserAdapter.getInstance().loginFailed(loginResult.getErrorMsg());
                    }
                }
            });
            ShunbgnSdk.getInstance().setLogoutListener(new ShunbgnSdkListener.LogoutListener() {
                @Override
                public void onLogoutCallBack(LogoutResult logoutResult) {
                    if (logoutResult.isSeccuss()) {
                        mLoginResult = null;
                    }
                    // Logout is reported to the game whatever the result, while mLoginResult is
                    // cleared only on success; after that the login dialog is shown again with
                    // false as its second argument.
                    UserAdapter.getInstance().logoutSuccessed();

                    ShunbgnSdk.getInstance().showLoginDialog(activity, false);
                }
            });

            ShunbgnSdk.getInstance().setExitListener(new ShunbgnSdkListener.ExitListener() {
                @Override
                public void onExitCallBack(ExitResult exitResult) {
                    // A failed exit result sends nothing to the exit notifier.
                    if (exitResult.isSeccuss()) {
                        mLoginResult = null;
                        exitSuccessed();
                    }
                }
            });

            ShunbgnSdk.getInstance().initSdk(activity, new ShunbgnSdkListener.InitListener() {
                @Override
                public void onInitCallBack(InitResult initResult) {
                    if (initResult.isSeccuss()) {
                        initSuccessed();
                    } else {
                        // On failure, the whole InitResult string is passed as the message.
                        initFailed(initResult.toString());
                    }
                }
            });
        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.INIT);
            // An exception thrown during setup goes to the collector under INIT and then to the
            // Throwable overload.
            initFailed(e);
        }
    }

    @Override
    public void exit(final Activity activity) {
        Log.d(tag, "exit");
        try {
            // Returns at once, and the outcome arrives through the exit listener, so init must
            // have run first.
            ShunbgnSdk.getInstance().showExitDialog(activity);
        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.EXIT);
            exitFailed(e);
        }
    }

    @Override
    public void checkUpdate(Activity activity) {

    }

    @Override
    public boolean isShowExitDialog() {
        // Always true, so QuickSDK relies on the channel SDK's dialog that exit shows.
        return channelHasExitDialog;
    }

    public void initSuccessed() {
        Log.d(tag, "init successed");
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            QuickSDK.getInstance().getInitNotifier().onSuccess();
        }
    }

    /**
     * Logs the full stack trace, then passes only the exception message and an empty second
     * argument to the notifier.
     */
    public void initFailed(Throwable t) {
        Log.e(tag, "init failed");
        printThrowableInfo(t);
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            QuickSDK.getInstance().getInitNotifier()
                    .onFailed(t.getMessage(), "");
        }
    }

    /**
     * A null message is sent as an empty string.
     */
    public void initFailed(String msg) {
        Log.e(tag, "init failed:" + msg);
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            QuickSDK.getInstance().getInitNotifier()
                    .onFailed(msg == null ? "" : msg, "");
        }
    }

    public void exitSuccessed() {
        Log.d(tag, "exit successed");
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier().onSuccess();
        }
    }

    public void exitFailed(Throwable t) {
        Log.e(tag, "exit failed");
        printThrowableInfo(t);
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier()
                    .onFailed(t.getMessage(), "");
        }
    }

    public void exitFailed(String msg) {
        Log.e(tag, "exit failed :" + msg);
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier()
                    .onFailed(msg == null ? "" : msg, "");
        }
    }

    /**
     * Renders the stack trace into a string through a StringWriter so it reaches Log.e as one
     * entry between the begin and end markers.
     */
    public static void printThrowableInfo(Throwable t) {
        Log.e(tag, "====printThrowableInfo begin====");

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        t.printStackTrace(pw);
        Log.e(tag, sw.toString());

        Log.e(tag, "====printThrowableInfo end====");
    }

    /**
     * A fixed channel SDK version string reported to QuickSDK.
     */
    @Override
    public String getChannelSdkVersion() {
        // 渠道SDK版本
        return "2.0.5";
    }

    @Override
    public String getSdkSubVersion() {
        return "9";
    }

    public static SdkAdapter getInstance() {
        return AdapterHolder.adapter;
    }

    private static class AdapterHolder {
        private static SdkAdapter adapter = new SdkAdapter();
    }
}
