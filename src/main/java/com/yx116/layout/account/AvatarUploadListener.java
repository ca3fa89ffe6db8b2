package com.yx116.layout.account;

import com.ylwl.fixpatch.AntilazyLoad;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.request.UserInfoRequest;

/**
 * This is the second step of a commit with a new avatar. Status 1 carries the uploaded image's
 * string, which is sent in place of the stored avatar field. Any other status does nothing here.
 */
class AvatarUploadListener implements ActionCallBack {
    final ProfileEditFragment profileEdit;

    AvatarUploadListener(ProfileEditFragment paramProfileEditFragment) {
        this.profileEdit = paramProfileEditFragment;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onActionResult(int paramInt, Object paramObject) {
        if (paramInt == 1) {
            String str = (String) paramObject;
            this.profileEdit.userInfoRequest = new UserInfoRequest(this.profileEdit.getContext());
            this.profileEdit.userInfoRequest.updateUserInfo(this.profileEdit.profileUpdateCallBack, this.profileEdit.userInfo.getNikeName(), this.profileEdit.userInfo.getBirthday(), str);
        }
    }
}
