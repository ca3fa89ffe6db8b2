/*
 * Receives the result of the profile update sent from ProfileEditFragment, either directly or
 * after an avatar upload. It first re-enables commit and hides the loading dialog whatever the
 * result. On result code 1 it refreshes any registered user-message view, shows a toast, clears
 * the change-head callback and returns to the previous child fragment. Otherwise it shows the
 * result as a message.
 */
package com.yx116.layout.account;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.activity.UserCenter$TransPluginActivity;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.manager.DialogManager2;
import com.yx116.layout.manager.UserCallbackManager;
import com.yx116.layout.util.ToastUtils;

class ProfileUpdateListener
        implements ActionCallBack {
    final ProfileEditFragment profileEdit;

    ProfileUpdateListener(ProfileEditFragment profileEditFragment) {
        this.profileEdit = profileEditFragment;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onActionResult(int resultCode, Object result) {
        this.profileEdit.commitButton.setEnabled(true);
        DialogManager2.getInstance().hideLoading();
        if (resultCode == 1) {
            if (UserCallbackManager.getInstance().getUpdateUserMsgCallback() != null) {
                UserCallbackManager.getInstance().getUpdateUserMsgCallback().refreshView(null);
            }
            ToastUtils.show("修改成功！", this.profileEdit.getActivity());
            // Clearing the callback here matches the back button, so no later image result reaches
            // the fragment being left.
            UserCallbackManager.getInstance().setChangeHeadCallback(null);
            ((UserCenter$TransPluginActivity) this.profileEdit.getActivity()).goChildFragmentBack();
            return;
        }
        // On failure the result is cast to String and shown, so any code other than 1 must carry a
        // message string.
        ToastUtils.show((String) result, this.profileEdit.getActivity());
    }
}
