/*
 * Keeps the application Context in a static field and logs each activity lifecycle event under a
 * channel-specific tag, and getResId resolves resource ids through that stored Context.
 * onApplicationInit must run first, because it sets both the Context and the tag that the other
 * adapters in this package read. onDestroy clears the Context, so a getResId call after it
 * dereferences null. The remaining hooks only log, return null or do nothing.
 */
package com.quicksdk.apiadapter.youxi7724;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.utility.AppConfig;

/**
 * 7724友戏
 * TalvaviaGame sdk接入
 */
public class ActivityAdapter implements IActivityAdapter {

    /**
     * Set only by onApplicationInit and cleared by onDestroy; getResId reads it statically.
     */
    private static Context mContext;
    /**
     * Empty until onApplicationInit builds it as "channel." plus the configured
     * quicksdk_channel_name value; other adapters copy it when they are created.
     */
    public static String tag = "";
    private Activity activity;

    /**
     * Looks up a resource id by name and type in the app's own package; getIdentifier returns 0
     * when no such resource exists.
     */
    public static int getResId(String resIdName, String resType) {
        return mContext.getResources().getIdentifier(resIdName, resType, mContext.getPackageName());
    }



    @Override
    public void onApplicationInit(Context context) {
        mContext = context;
        tag = "channel." + AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
        Log.i(tag, "onApplicationInit");
    }

    @Override
    public void onCreate(Activity activity) {
        Log.i(tag, "onCreate");
        this.activity = activity;
    }

    @Override
    public void onStart(Activity activity) {
        Log.i(tag, "onStart");
    }

    @Override
    public void onResume(Activity activity) {
        Log.i(tag, "onResume");
    }

    @Override
    public void onPause(Activity activity) {
        Log.i(tag, "onPause");
    }

    @Override
    public void onStop(Activity activity) {
        Log.i(tag, "onStop");
    }

    @Override
    public void onRestart(Activity activity) {
        Log.i(tag, "onRestart");
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.i(tag, "onDestroy");
        mContext = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.i(tag, "onNewIntent");
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode,
                                 int resultCode, Intent data) {
        Log.i(tag, "onActivityResult");
    }

    @Override
    public ClassLoader getClassLoader() {
        return null;
    }

    @Override
    public Resources getResources() {
        return null;
    }

    @Override
    public void startActivity(Intent intent) {
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    /**
     * Holder idiom: the single instance is built the first time getInstance runs, and every caller
     * shares it.
     */
    public static ActivityAdapter getInstance() {
        return AdapterHolder.adapter;
    }

    private static class AdapterHolder {
        private static ActivityAdapter adapter = new ActivityAdapter();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }
}
