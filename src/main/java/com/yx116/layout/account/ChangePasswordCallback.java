/*
 * Handles the password change result for ChangePasswordFragment. It first re-enables the commit
 * button and hides the loading dialog, undoing what onClick set up before starting the task. A
 * result type of 1 shows a success toast and returns to the previous child fragment; any other
 * type shows actionDesc, cast to String, as the error message.
 */
package com.yx116.layout.account;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.activity.UserCenter$TransPluginActivity;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.manager.DialogManager2;
import com.yx116.layout.util.ToastUtils;

class ChangePasswordCallback implements ActionCallBack {
        final ChangePasswordFragment fragment;

        ChangePasswordCallback(ChangePasswordFragment changePasswordFragment) {
            fragment = changePasswordFragment;
            if (Boolean.FALSE) {
                System.out.println(AntilazyLoad.class);
            }
        }

        @Override
        public void onActionResult(int actionType, Object actionDesc) {
            fragment.commitText.setEnabled(true);
            DialogManager2.getInstance().hideLoading();
            if (actionType == 1) {
                ToastUtils.show("密码修改成功！", fragment.getActivity());
                ((UserCenter$TransPluginActivity) fragment.getActivity()).goChildFragmentBack();
            } else {
                ToastUtils.show((String) actionDesc, fragment.getActivity());
            }
        }

    }
