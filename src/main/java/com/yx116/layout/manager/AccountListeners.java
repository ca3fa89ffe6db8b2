/*
 * Keeps the game's six callbacks in one process-wide object, so screens and requests can fetch
 * them later instead of receiving them as arguments. Each setter stores a reference and its getter
 * hands that same reference back. reset clears all six at once. Any getter returns null before its
 * setter runs or after reset, so callers check for null first, as AccountRegisterTask does with
 * the register callback. Only creating the instance is synchronized; the fields have no locking.
 */
package com.yx116.layout.manager;

import com.syvavel.channel.callback.AuthCallBack;
import com.syvavel.channel.callback.ExitCallBack;
import com.syvavel.channel.callback.PayCallBack;
import com.yx116.layout.callback.LoginCallBack;
import com.yx116.layout.callback.LogoutAccountCallBack;
import com.yx116.layout.callback.RegisterCallBack;

/**
 * The game's listeners, set by YX116SYGame and read by the screens and requests.
 */
public class AccountListeners {

    /**
     * Created lazily by getInstance and never replaced once set.
     */
    private static AccountListeners instance;

    private AuthCallBack authCallBack;
    private LoginCallBack loginCallBack;
    private RegisterCallBack registerCallBack;
    private LogoutAccountCallBack logoutAccountCallBack;
    private PayCallBack payCallBack;
    private ExitCallBack exitCallBack;

    /**
     * Synchronized so that two threads calling it first at the same moment cannot create two
     * holders and split the callbacks between them.
     */
    public static synchronized AccountListeners getInstance() {
        if (instance == null) {
            instance = new AccountListeners();
        }
        return instance;
    }

    public AuthCallBack getAuthCallBack() {
        return authCallBack;
    }

    public void setAuthCallBack(AuthCallBack authCallBack) {
        this.authCallBack = authCallBack;
    }

    public LoginCallBack getLoginCallBack() {
        return loginCallBack;
    }

    public void setLoginCallBack(LoginCallBack loginCallBack) {
        this.loginCallBack = loginCallBack;
    }

    public RegisterCallBack getRegisterCallBack() {
        return registerCallBack;
    }

    public void setRegisterCallBack(RegisterCallBack registerCallBack) {
        this.registerCallBack = registerCallBack;
    }

    public LogoutAccountCallBack getLogoutAccountCallBack() {
        return logoutAccountCallBack;
    }

    public void setLogoutAccountCallBack(LogoutAccountCallBack logoutAccountCallBack) {
        this.logoutAccountCallBack = logoutAccountCallBack;
    }

    public PayCallBack getPayCallBack() {
        return payCallBack;
    }

    public void setPayCallBack(PayCallBack payCallBack) {
        this.payCallBack = payCallBack;
    }

    public ExitCallBack getExitCallBack() {
        return exitCallBack;
    }

    public void setExitCallBack(ExitCallBack exitCallBack) {
        this.exitCallBack = exitCallBack;
    }

    /**
     * Sets every slot back to null; a listener is active again only after its setter is called.
     */
    public void reset() {
        authCallBack = null;
        loginCallBack = null;
        registerCallBack = null;
        logoutAccountCallBack = null;
        payCallBack = null;
        exitCallBack = null;
    }
}
