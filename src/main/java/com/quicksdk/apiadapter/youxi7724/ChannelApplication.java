/*
 * Application subclass whose onCreate, after the base call, passes itself to the channel SDK's
 * initAliBaichuan setup.
 */
package com.quicksdk.apiadapter.youxi7724;

import android.app.Application;

import com.talvavia.sdk.witgame.ShunbgnSdk;

public class ChannelApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        // 7724友戏SDK支持阿里百川插件
        ShunbgnSdk.getInstance().initAliBaichuan(this);
    }
}
