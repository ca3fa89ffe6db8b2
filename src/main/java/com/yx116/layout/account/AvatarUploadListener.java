/*
 * Continues a profile commit after the avatar upload finishes. On result code 1 it treats the
 * result as the uploaded avatar string and sends the profile update with the fragment's nickname
 * and birthday; the reply goes to profileUpdateCallBack. It ignores any other result code.
 */
package com.yx116.layout.account;

import com.ylwl.fixpatch.AntilazyLoad;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.request.UserInfoRequest;

class AvatarUploadListener implements ActionCallBack {
    final ProfileEditFragment profileEdit;

    AvatarUploadListener(ProfileEditFragment profileEditFragment) {
        this.profileEdit = profileEditFragment;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onActionResult(int resultCode, Object result) {
        if (resultCode == 1) {
            String avatar = (String) result;
            this.profileEdit.userInfoRequest = new UserInfoRequest(this.profileEdit.getContext());
            this.profileEdit.userInfoRequest.updateUserInfo(this.profileEdit.profileUpdateCallBack, this.profileEdit.userInfo.getNikeName(), this.profileEdit.userInfo.getBirthday(), avatar);
        }
    }
}
