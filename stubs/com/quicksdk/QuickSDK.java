// Stand-in for the host framework that loads the plug-in: holds the notifiers the game hands in.
package com.quicksdk;

import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.Notifier;
import com.quicksdk.notifier.PayNotifier;

public class QuickSDK {
    private static final QuickSDK INSTANCE = new QuickSDK();

    private Notifier initNotifier;
    private LoginNotifier loginNotifier;
    private Notifier logoutNotifier;
    private PayNotifier payNotifier;
    private Notifier exitNotifier;
    private LoginNotifier switchAccountNotifier;

    public static QuickSDK getInstance() {
        return INSTANCE;
    }

    public Notifier getInitNotifier() {
        return initNotifier;
    }

    public void setInitNotifier(Notifier initNotifier) {
        this.initNotifier = initNotifier;
    }

    public LoginNotifier getLoginNotifier() {
        return loginNotifier;
    }

    public void setLoginNotifier(LoginNotifier loginNotifier) {
        this.loginNotifier = loginNotifier;
    }

    public Notifier getLogoutNotifier() {
        return logoutNotifier;
    }

    public void setLogoutNotifier(Notifier logoutNotifier) {
        this.logoutNotifier = logoutNotifier;
    }

    public PayNotifier getPayNotifier() {
        return payNotifier;
    }

    public void setPayNotifier(PayNotifier payNotifier) {
        this.payNotifier = payNotifier;
    }

    public Notifier getExitNotifier() {
        return exitNotifier;
    }

    public void setExitNotifier(Notifier exitNotifier) {
        this.exitNotifier = exitNotifier;
    }

    public LoginNotifier getSwitchAccountNotifier() {
        return switchAccountNotifier;
    }

    public void setSwitchAccountNotifier(LoginNotifier switchAccountNotifier) {
        this.switchAccountNotifier = switchAccountNotifier;
    }
}
