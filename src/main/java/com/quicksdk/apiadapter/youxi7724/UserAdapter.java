/*
 * Bridges QuickSDK's user interface to a channel SDK. Login opens the channel's login dialog,
 * logout is answered locally without the channel, and role data is uploaded through the channel
 * SDK singleton. The public success, failure and cancel methods pass results on to QuickSDK's
 * login, switch-account and logout notifiers. The two success paths build a UserInfo, keep it as
 * the current user and pass it to Connect.login. loginSuccessed fills userToken and userInfo,
 * logoutSuccessed clears userInfo, and setGameRoleInfo reads userToken, so role uploads carry a
 * null token until a login has succeeded.
 */
package com.quicksdk.apiadapter.youxi7724;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserExtraInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.net.Connect;
import com.quicksdk.utility.AppConfig;
import com.talvavia.sdk.witgame.ShunbgnSdk;
import com.talvavia.sdk.witgame.ShunbgnSdkListener;
import com.talvavia.sdk.witgame.entity.NormalResult;
import com.talvavia.sdk.witgame.entity.RoleData;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *         用于向渠道通讯的接口类实现
 */
public class UserAdapter implements IUserAdapter {
    /**
     * Holder idiom: the JVM initialises this nested class on the first getInstance call, so the
     * single instance is created lazily and its creation is thread-safe through class
     * initialisation.
     */
    private static class AdapterHolder {
        private static UserAdapter adapter = new UserAdapter();
    }

    private String tag = ActivityAdapter.tag;
    /**
     * Token from the last loginSuccessed; it is null before any login and is sent as the role
     * token by setGameRoleInfo.
     */
    public String userToken;
    /**
     * The current user: replaced by each login or switch success, set to null by logoutSuccessed,
     * and returned as-is by getUserInfo.
     */
    private UserInfo userInfo = null;

    public static UserAdapter getInstance() {
        return AdapterHolder.adapter;
    }

    /**
     * 调用渠道SDK的登录接口
     */
    @Override
    public void login(final Activity activity) {
        Log.d(tag, "login");

        try {
            // Only exceptions thrown while opening the dialog are caught here; they are reported
            // under the LOGIN node and then passed to the login notifier through
            // loginFailed(Throwable).
            ShunbgnSdk.getInstance().showLoginDialog(activity, true);

        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.LOGIN);
            loginFailed(e);
        }
    }

    /**
     * 注销：不调用渠道SDK，直接通知注销成功
     */
    @Override
    public void logout(Activity activity) {
        Log.d(tag, "logout");

        try {
            // The channel SDK is not contacted; the catch only sees exceptions from
            // logoutSuccessed itself, such as one thrown by the notifier.
            this.logoutSuccessed();

        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.LOGOUT);
            logoutFailed(e);
        }
    }

    @Override
    public void submitGameRoleInfo(Activity activity, UserExtraInfo extraInfo) {
    }


    @Override
    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isNewRole) {
        Log.d(tag, "setGameRoleInfo");
        // The role is stored first because every role field below is read back through
        // CheckGameRoleInfo's getters.
        CheckGameRoleInfo.setGameRoleInfo(gameRoleInfo);
        RoleData roleData = new RoleData();
        // The CP and game ids come from AppConfig; the timestamp is whole seconds cast to int, so
        // 1234567890123 ms gives 1234567890.
        roleData.setCpId(AppConfig.getInstance().getConfigValue("CP_ID"))
                .setGameId(AppConfig.getInstance().getConfigValue("GAME_ID"))
                .setToken(this.userToken)
                .setRoleId(CheckGameRoleInfo.getGameRoleID())
                .setRoleName(CheckGameRoleInfo.getGameRoleName())
                .setLevel(CheckGameRoleInfo.getGameRoleLevel())
                .setVip(CheckGameRoleInfo.getVipLevel())
                .setServerId(CheckGameRoleInfo.getServerID())
                .setServerName(CheckGameRoleInfo.getServerName())
                .setExt("")
                .setTimesTamp((int) (System.currentTimeMillis() / 1000))
                .setSign("");

        ShunbgnSdk.getInstance().uploadRole(roleData, new ShunbgnSdkListener.NormalListener() {
            @Override
            public void onCallBack(NormalResult result) {

            }
        });
    }
    @Override
    public UserInfo getUserInfo(Activity activity) {
        return this.userInfo;
    }



    /**
     * Saves the token for later role uploads, then passes the new UserInfo with the login notifier
     * to Connect.login.
     */
    public void loginSuccessed(Activity activity, String uid, String userName,
			String token) {
		Log.d(tag, "login successed");
        userToken = token;
        this.userInfo = new UserInfo();
        this.userInfo.setUID(uid);
        this.userInfo.setUserName(userName);
		this.userInfo.setToken(token);
		Connect.getInstance().login(activity, this.userInfo,
				QuickSDK.getInstance().getLoginNotifier());
	}

    /**
     * Sends the exception's message, which may be null, with an empty second argument; nothing is
     * sent when no login notifier is registered.
     */
    public void loginFailed(Throwable ex) {
        Log.e(tag, "login failed");
        SdkAdapter.printThrowableInfo(ex);
        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            QuickSDK.getInstance().getLoginNotifier()
                    .onFailed(ex.getMessage(), "");
        }
    }

    /**
     * Null content is sent as an empty string, so the notifier never receives null from this path.
     */
    public void loginFailed(String content){
        Log.e(tag, "login failed content：" + content);
        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            QuickSDK.getInstance().getLoginNotifier()
                    .onFailed(content == null ? "" : content, "");
        }
    }

    public void loginCanceled() {
        Log.d(tag, "login canceled");
        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            QuickSDK.getInstance().getLoginNotifier().onCancel();
        }
    }
    /**
     * Signs role data by dropping sign and ext, sorting the remaining keys, joining them as
     * key=value& and hashing the result with key appended. For example, roleId=7 and level=3 give
     * "level=3&roleId=7&" followed by key.
     */
    private String roleDataSignData(RoleData params, String key) {
        Map<String,String> map = params.toParamsMap();
        map.remove("sign");
        map.remove("ext");
        List<String> keys = new ArrayList<String>();
        Set<String> valueSet = map.keySet();
        for (String s : valueSet) {
            keys.add(s);
        }
        // Plain String.compareTo order, which is case-sensitive: "Z" sorts before "a".
        Collections.sort(keys, new Comparator<String>() {
            @Override
            public int compare(String str1, String str2) {
                return str1.compareTo(str2);
            }
        });
        StringBuilder sb = new StringBuilder();
        for (String key2 : keys) {
            // A null value is appended as the text "null"; the trailing & comes directly before
            // the key.
            sb.append(key2 + "=" + map.get(key2) + "&");
        }

        return md5Data(sb.append(key).toString());
    }
    /**
     * Returns the lowercase hex MD5 of the UTF-8 bytes of data; null or whitespace-only input
     * throws IllegalArgumentException.
     */
    private String md5Data(String data) {
        if (data == null || data.trim().length() == 0) {
            throw new IllegalArgumentException("data is illegal");
        }
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(data.getBytes("UTF-8"));
            byte[] digest = instance.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 255 turns the signed byte into 0 to 255, so byte -1 becomes "ff"
                // instead of the hex of a negative int.
                String toHexString = Integer.toHexString(b & 255);
                // Pads single-digit values: 10 gives "a" and is written as "0a", so the result is
                // always 32 characters.
                if (toHexString.length() == 1) {
                    sb.append("0");
                }
                sb.append(toHexString);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    /**
     * Follows the same flow as loginSuccessed but reports through the switch-account notifier, and
     * it leaves userToken unchanged.
     */
    public void switchAccountSuccessed(Activity activity, String uid,
			String userName, String token) {
		Log.d(tag, "switchAccount successed");
        this.userInfo = new UserInfo();
        this.userInfo.setUID(uid);
        this.userInfo.setUserName(userName);
		this.userInfo.setToken(token);
		Connect.getInstance().login(activity, this.userInfo,
				QuickSDK.getInstance().getSwitchAccountNotifier());
	}

    public void switchAccountFailed(String content) {
        Log.e(tag, "switchAccount failed content：" + content);
        if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
            QuickSDK.getInstance().getSwitchAccountNotifier()
                    .onFailed(content == null ? "" : content, "");
        }
    }

    public void switchAccountCanceled() {
        Log.d(tag, "switchAccount canceled");
        if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
            QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
        }
    }

    /**
     * userInfo is cleared before the notifier runs, so getUserInfo already returns null inside its
     * onSuccess handler.
     */
    public void logoutSuccessed() {
		Log.d(tag, "logout successed");
		this.userInfo = null;
		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK.getInstance().getLogoutNotifier().onSuccess();
		}

    }

    /**
     * Follows the same pattern as loginFailed(Throwable), aimed at the logout notifier.
     */
    public void logoutFailed(Throwable ex) {
        Log.e(tag, "logout failed");
        SdkAdapter.printThrowableInfo(ex);
        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            QuickSDK.getInstance().getLogoutNotifier()
                    .onFailed(ex.getMessage(), "");
        }
    }

    public void logoutFailed(String content){
        Log.e(tag, "logout failed content：" + content);
        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            QuickSDK.getInstance().getLogoutNotifier()
                    .onFailed(content == null ? "" : content, "");
        }
    }
}
