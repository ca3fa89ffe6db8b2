package com.tygrm.sdk.cb;

import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRPayBean;

/**
 * Stand-in for the outside channel SDK's listener. Codes: init 1 ok / 0 failed; login 2 ok /
 * 3 failed; pay 4 paid, 5 failed, 6 cancelled, 7 unknown.
 */
public interface TYRSDKListener {
    void onInitChange(int code, String msg);

    void onLoginChange(int action, TYRLoginBean bean);

    void onPayResult(int code, TYRPayBean bean);

    void onSwitchAccount(TYRLoginBean bean);

    void onLogout();
}
