/*
 * Routes the photo-source choice from the dialog: true opens the camera and false opens the
 * gallery. Either way the fragment first creates the target file and sets photoPath.
 */
package com.yx116.layout.account;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.callback.function.ChoosePhotoFromCallBack;

class ChoosePhotoListener
        implements ChoosePhotoFromCallBack {
    final ProfileEditFragment profileEdit;

    ChoosePhotoListener(ProfileEditFragment profileEditFragment) {
        this.profileEdit = profileEditFragment;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onChooseResult(boolean camera) {
        if (camera) {
            this.profileEdit.openCamera();
            return;
        }
        this.profileEdit.openGallery();
    }
}
