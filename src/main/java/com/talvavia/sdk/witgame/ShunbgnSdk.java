/*
 * Drives the channel flow for the game. initSdk creates the WitGameApi and records the init result
 * in SdkCore; login, pay and role upload then go through that API, and their answers are passed to
 * the listeners. Every login outcome passes through finishLogin, which keeps only a success in
 * SdkCore. The login token lives in private SharedPreferences for the next auto-login and is
 * removed by logout. initSdk must run before any call that uses core.getApi(), and initAliBaichuan
 * must run before logout.
 */
package com.talvavia.sdk.witgame;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talvavia.sdk.witgame.api.ApiCallback;
import com.talvavia.sdk.witgame.api.WitGameApi;
import com.talvavia.sdk.witgame.api.model.response.InitResponse;
import com.talvavia.sdk.witgame.api.model.response.LoginResponse;
import com.talvavia.sdk.witgame.api.model.response.OrderResponse;
import com.talvavia.sdk.witgame.api.model.response.StatusResponse;
import com.talvavia.sdk.witgame.common.utils.AppUtils;
import com.talvavia.sdk.witgame.common.utils.LogHelper;
import com.talvavia.sdk.witgame.entity.ExitResult;
import com.talvavia.sdk.witgame.entity.InitResult;
import com.talvavia.sdk.witgame.entity.LoginResult;
import com.talvavia.sdk.witgame.entity.LogoutResult;
import com.talvavia.sdk.witgame.entity.NormalResult;
import com.talvavia.sdk.witgame.entity.PayParams;
import com.talvavia.sdk.witgame.entity.PayResult;
import com.talvavia.sdk.witgame.entity.RoleData;

import java.util.HashMap;
import java.util.Map;

/**
 * 渠道SDK入口：初始化、登录、注销、退出、支付和角色上报
 */
public final class ShunbgnSdk {
    /**
     * Single shared instance, so listeners set on it apply process-wide.
     */
    private static final ShunbgnSdk INSTANCE = new ShunbgnSdk();
    /**
     * SharedPreferences file that keeps the last login token between runs.
     */
    private static final String PREFS = "witgame_sdk";
    private static final String KEY_TOKEN = "token";

    private final SdkCore core = SdkCore.getInstance();
    /**
     * Optional: when it is null, login results are still stored in SdkCore, just not reported.
     */
    private ShunbgnSdkListener.LoginListener loginListener;
    private ShunbgnSdkListener.LogoutListener logoutListener;
    private ShunbgnSdkListener.ExitListener exitListener;

    public static ShunbgnSdk getInstance() {
        return INSTANCE;
    }

    /**
     * 保存 Application。阿里百川插件本身是第三方库，这里没有，SDK 也没有用到它
     */
    public void initAliBaichuan(Application application) {
        // logout later opens SharedPreferences through this Application, so this must run before
        // logout.
        core.setApplication(application);
    }

    public void setLoginListener(ShunbgnSdkListener.LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public void setLogoutListener(ShunbgnSdkListener.LogoutListener logoutListener) {
        this.logoutListener = logoutListener;
    }

    public void setExitListener(ShunbgnSdkListener.ExitListener exitListener) {
        this.exitListener = exitListener;
    }

    public InitResult getInitResult() {
        return core.getInitResult();
    }

    public LoginResult getLoginResult() {
        return core.getLoginResult();
    }

    /**
     * The stored result is a success only between a successful login and logout, or a later failed
     * or cancelled login.
     */
    public boolean isLogin() {
        return core.getLoginResult().isSeccuss();
    }

    /**
     * Builds a new WitGameApi on every call, replacing any earlier one, then posts the appid. The
     * listener gets both success and failure and must not be null.
     */
    public void initSdk(Activity activity, final ShunbgnSdkListener.InitListener listener) {
        core.setApi(new WitGameApi(activity));
        Map<String, String> p = new HashMap<String, String>();
        p.put("appid", AppUtils.getAppId(activity));
        core.getApi().initSdk(p, new ApiCallback<InitResponse>() {
            @Override
            public void onSuccess(InitResponse response) {
                // The game id from the server is kept, and the error message is null on success.
                finishInit(new InitResult(InitResult.Status.SUCCESS, response.getGameId(), null), listener);
            }

            @Override
            public void onFailure(String message) {
                finishInit(new InitResult(InitResult.Status.FAILED, "", message), listener);
            }
        });
    }

    /**
     * Stores the result before notifying, so getInitResult called inside the listener already sees
     * it.
     */
    private void finishInit(InitResult result, ShunbgnSdkListener.InitListener listener) {
        LogHelper.d("init: " + result);
        core.setInitResult(result);
        listener.onInitCallBack(result);
    }

    /**
     * autoLogin 为 true 且保存过 token 时直接用 token 登录，否则弹出账号密码登录框
     */
    public void showLoginDialog(final Activity activity, boolean autoLogin) {
        // Read even when autoLogin is false, but used only when it is true.
        String token = prefs(activity).getString(KEY_TOKEN, null);
        if (autoLogin && token != null) {
            Map<String, String> p = new HashMap<String, String>();
            p.put("token", token);
            // Token login shares loginCallback, so a success saves the returned token again.
            core.getApi().loginWithToken(p, loginCallback(activity));
            // No dialog is shown on this path.
            return;
        }
        final EditText account = new EditText(activity);
        account.setHint("账号");
        final EditText password = new EditText(activity);
        password.setHint("密码");
        // Masks the typed password.
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(account);
        layout.addView(password);
        // Not cancelable, so back or outside taps cannot close it and every close goes through a
        // button. Only the cancel button reports a result without a server call.
        new AlertDialog.Builder(activity)
                .setTitle("7724友戏 登录")
                .setView(layout)
                .setCancelable(false)
                .setPositiveButton("登录", (dialog, which) ->
                        core.getApi().loginWithPassword(accountParams(account, password), loginCallback(activity)))
                .setNeutralButton("注册", (dialog, which) ->
                        core.getApi().register(accountParams(account, password), loginCallback(activity)))
                .setNegativeButton("取消", (dialog, which) ->
                        finishLogin(new LoginResult(LoginResult.Status.CANCEL, "", "", "", "canceled")))
                .show();
    }

    /**
     * Reads the fields when a button is pressed, so blank input is posted as empty strings.
     */
    private static Map<String, String> accountParams(EditText account, EditText password) {
        Map<String, String> p = new HashMap<String, String>();
        p.put("username", account.getText().toString());
        p.put("pwd", password.getText().toString());
        return p;
    }

    /**
     * Generic over LoginResponse subtypes, so one callback serves password login, register and
     * token login (AccountResponse).
     */
    private <T extends LoginResponse> ApiCallback<T> loginCallback(final Context context) {
        return new ApiCallback<T>() {
            @Override
            public void onSuccess(T response) {
                // Saves the token before reporting, so the next call with autoLogin true logs in
                // with it.
                prefs(context).edit().putString(KEY_TOKEN, response.getToken()).apply();
                finishLogin(new LoginResult(LoginResult.Status.SUCCESS, response.getUid(),
                        response.getUsername(), response.getToken(), null));
            }

            @Override
            public void onFailure(String message) {
                // The saved token is left in place on failure.
                finishLogin(new LoginResult(LoginResult.Status.FAILED, "", "", "", message));
            }
        };
    }

    private void finishLogin(LoginResult result) {
        LogHelper.d("login: " + result);
        // Only a success is kept. FAILED and CANCEL are stored as SdkCore.NOT_LOGIN, replacing any
        // earlier success, while the listener still gets the original result.
        core.setLoginResult(result.isSeccuss() ? result : SdkCore.NOT_LOGIN);
        if (loginListener != null) {
            loginListener.onLoginCallBack(result);
        }
    }

    /**
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * 结束登录并删除保存的 token，然后通知注销回调
     */
    public void logout() {
        // Cleared first, so isLogin is already false when the listener runs.
        core.setLoginResult(SdkCore.NOT_LOGIN);
        prefs(core.getApplication()).edit().remove(KEY_TOKEN).apply();
        if (logoutListener != null) {
            logoutListener.onLogoutCallBack(new LogoutResult(true, null));
        }
    }

    /**
     * Cancelable by default: closing it with back produces no exit callback.
     */
    public void showExitDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) ->
                        finishExit(new ExitResult(true, null)))
                .setNegativeButton("取消", (dialog, which) ->
                        finishExit(new ExitResult(false, "exit canceled")))
                .show();
    }

    private void finishExit(ExitResult result) {
        if (exitListener != null) {
            exitListener.onExitCallBack(result);
        }
    }

    /**
     * 先下单，再查询这笔订单：已支付为成功，否则失败并带服务端的信息
     */
    public void pay(Activity activity, PayParams payParams, final ShunbgnSdkListener.PayListener listener) {
        // Two chained server calls. A failure at either step reports the message, and only a
        // successful query reports success.
        core.getApi().createOrder(payParams.toParamsMap(), new ApiCallback<OrderResponse>() {
            @Override
            public void onSuccess(OrderResponse response) {
                Map<String, String> p = new HashMap<String, String>();
                // The order id from createOrder is the only field sent with the query.
                p.put("order_id", response.getOrderId());
                core.getApi().queryOrder(p, new ApiCallback<StatusResponse>() {
                    @Override
                    public void onSuccess(StatusResponse status) {
                        // Any successful query answer counts as paid, since StatusResponse carries
                        // only code and msg.
                        listener.onPayCallBack(new PayResult(true, null));
                    }

                    @Override
                    public void onFailure(String message) {
                        listener.onPayCallBack(new PayResult(false, message));
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                // Order creation failed, so no query is made.
                listener.onPayCallBack(new PayResult(false, message));
            }
        });
    }

    public void uploadRole(RoleData roleData, final ShunbgnSdkListener.NormalListener listener) {
        // Posts RoleData's field map. The listener gets success true, or false with the failure
        // message.
        core.getApi().uploadRole(roleData.toParamsMap(), new ApiCallback<StatusResponse>() {
            @Override
            public void onSuccess(StatusResponse response) {
                listener.onCallBack(new NormalResult(true, null));
            }

            @Override
            public void onFailure(String message) {
                listener.onCallBack(new NormalResult(false, message));
            }
        });
    }
}
