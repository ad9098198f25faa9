/*
 * Callback types the game hands to ShunbgnSdk, one per operation, each receiving a Result
 * subclass.
 */
package com.talvavia.sdk.witgame;

import com.talvavia.sdk.witgame.entity.ExitResult;
import com.talvavia.sdk.witgame.entity.InitResult;
import com.talvavia.sdk.witgame.entity.LoginResult;
import com.talvavia.sdk.witgame.entity.LogoutResult;
import com.talvavia.sdk.witgame.entity.NormalResult;
import com.talvavia.sdk.witgame.entity.PayResult;

/**
 * 渠道SDK的回调
 */
public interface ShunbgnSdkListener {
    /**
     * Called from finishInit after the result is stored; initSdk calls it without a null check.
     */
    interface InitListener {
        void onInitCallBack(InitResult initResult);
    }

    /**
     * Receives FAILED and CANCEL results too, although SdkCore keeps NOT_LOGIN for them.
     */
    interface LoginListener {
        void onLoginCallBack(LoginResult loginResult);
    }

    interface LogoutListener {
        void onLogoutCallBack(LogoutResult logoutResult);
    }

    /**
     * Gets success false with "exit canceled" when the user picks cancel in the exit dialog.
     */
    interface ExitListener {
        void onExitCallBack(ExitResult exitResult);
    }

    interface PayListener {
        void onPayCallBack(PayResult payResult);
    }

    interface NormalListener {
        void onCallBack(NormalResult normalResult);
    }
}
