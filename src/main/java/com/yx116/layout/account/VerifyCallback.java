/*
 * Handles the AuthTask result for AccountVerifyFragment: type 1 triggers a refresh of the
 * registered user-message callback, a success toast and a return to the previous child fragment,
 * while any other type shows res, cast to String, as a toast.
 */
package com.yx116.layout.account;

import com.yx116.layout.activity.UserCenter$TransPluginActivity;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.manager.UserCallbackManager;
import com.yx116.layout.util.ToastUtils;

class VerifyCallback implements ActionCallBack {
    final AccountVerifyFragment owner;

    VerifyCallback(AccountVerifyFragment accountVerifyFragment) {
        owner = accountVerifyFragment;
    }

    @Override
    public void onActionResult(int type, Object res) {
        if (type == 1) {
            // The update callback may be unregistered, hence the null check.
            if (UserCallbackManager.getInstance().getUpdateUserMsgCallback() != null) {
                UserCallbackManager.getInstance().getUpdateUserMsgCallback().refreshView(null);
            }
            ToastUtils.show("认证成功！", owner.getActivity());
            ((UserCenter$TransPluginActivity) owner.getActivity()).goChildFragmentBack();
        } else {
            ToastUtils.show((String) res, owner.getActivity());
        }
    }
}
