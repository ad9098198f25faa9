/*
 * One process-wide SdkCore holds the Application, the WitGameApi and the latest init and login
 * results. ShunbgnSdk writes this state and any code reads it. Setters are package-private, so
 * only code in this package can change the state, while getters are public.
 */
package com.talvavia.sdk.witgame;

import android.app.Application;

import com.talvavia.sdk.witgame.api.WitGameApi;
import com.talvavia.sdk.witgame.entity.InitResult;
import com.talvavia.sdk.witgame.entity.LoginResult;

/**
 * 渠道SDK的状态：接口、初始化结果和登录结果。结果从不为 null，初始化、登录之前为失败结果
 */
public final class SdkCore {
    /**
     * Shared not-logged-in result with empty uid, name and token. ShunbgnSdk stores this same
     * instance after logout and after any login that did not succeed.
     */
    static final LoginResult NOT_LOGIN = new LoginResult(LoginResult.Status.NOT_LOGIN, "", "", "", "not login");

    private static final SdkCore INSTANCE = new SdkCore();

    private Application application;
    /**
     * Null until ShunbgnSdk.initSdk sets it, so every API call made through getApi depends on init
     * having run.
     */
    private WitGameApi api;
    /**
     * Starts as NOT_INIT until ShunbgnSdk.finishInit replaces it.
     */
    private InitResult initResult = new InitResult(InitResult.Status.NOT_INIT, "", "not init");
    private LoginResult loginResult = NOT_LOGIN;

    public static SdkCore getInstance() {
        return INSTANCE;
    }

    public Application getApplication() {
        return application;
    }

    void setApplication(Application application) {
        this.application = application;
    }

    public WitGameApi getApi() {
        return api;
    }

    void setApi(WitGameApi api) {
        this.api = api;
    }

    public InitResult getInitResult() {
        return initResult;
    }

    void setInitResult(InitResult initResult) {
        this.initResult = initResult;
    }

    public LoginResult getLoginResult() {
        return loginResult;
    }

    void setLoginResult(LoginResult loginResult) {
        this.loginResult = loginResult;
    }
}
