/*
 * Handles the result of a bind or unbind request for AccountBindFragment, acting only when what is
 * 1. The fragment's bindMode tells the two apart: 1 is a bind and 2 is an unbind. Both paths first
 * ask the registered update-user-message callback, if there is one, to refresh its view. A bind
 * then shows a toast and pops the child fragment, while an unbind puts the form back into bind
 * mode.
 */
package com.yx116.layout.account;

import com.yx116.layout.activity.UserCenter$TransPluginActivity;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.manager.UserCallbackManager;
import com.yx116.layout.util.ToastUtils;

/**
 * 绑定
 */
class BindCallback implements ActionCallBack {


    final AccountBindFragment bindFragment;

    BindCallback(AccountBindFragment bindFragment) {
        this.bindFragment = bindFragment;
    }

    @Override
    public void onActionResult(int what, Object obj) {
        if (what == 1) {
            if (bindFragment.bindMode == 1) {
                if (UserCallbackManager.getInstance().getUpdateUserMsgCallback() != null) {
                    UserCallbackManager.getInstance().getUpdateUserMsgCallback().refreshView(null);
                }

                ToastUtils.show("绑定成功！", bindFragment.getActivity());

                ((UserCenter$TransPluginActivity) bindFragment.getActivity()).goChildFragmentBack();
            } else if (bindFragment.bindMode == 2) {
                if (UserCallbackManager.getInstance().getUpdateUserMsgCallback() != null) {
                    UserCallbackManager.getInstance().getUpdateUserMsgCallback().refreshView(null);
                }

                // The title, mode 1 and a cleared bindPhone switch the form back to binding, so
                // the next commit is treated as a bind.
                bindFragment.titleText.setText("手机绑定");
                bindFragment.bindMode = 1;
                bindFragment.bindPhone = null;

                // Stops the code button's countdown and restores its label so that a new code can
                // be requested at once.
                bindFragment.getCodeButton.stopRun();
                bindFragment.getCodeButton.setText("验证码");

                bindFragment.phoneInput.setText("");
                bindFragment.codeInput.setText("");

                bindFragment.commitButton.setText("确定");

                ToastUtils.show("解绑成功！", bindFragment.getActivity());
            }
            // Phone input is re-enabled after either successful outcome; any other what value
            // leaves the form untouched.
            bindFragment.phoneInput.setEnabled(true);
        }
    }
}
