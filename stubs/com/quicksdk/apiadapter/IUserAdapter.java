// Stand-in for the host framework that loads the plug-in: user calls.
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserExtraInfo;
import com.quicksdk.entity.UserInfo;

public interface IUserAdapter {
    void login(Activity activity);

    void logout(Activity activity);

    void submitGameRoleInfo(Activity activity, UserExtraInfo extraInfo);

    void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isNewRole);

    UserInfo getUserInfo(Activity activity);
}
