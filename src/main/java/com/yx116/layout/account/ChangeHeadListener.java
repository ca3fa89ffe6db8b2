/*
 * Handles image results for the profile editor's avatar. A gallery pick goes to a crop step, and a
 * camera shot goes through PhotoUtils. The finished image is loaded from the fragment's photoPath
 * into avatarBitmap and shown. Request codes 1 and 2 match openGallery and openCamera, and both
 * paths use 100 for the next step, so they end in the same case.
 */
package com.yx116.layout.account;

import android.app.Activity;
import android.content.Intent;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.callback.ChangeHeadCallBack;
import com.yx116.layout.util.PhotoUtils;

import java.io.File;

class ChangeHeadListener implements ChangeHeadCallBack {
    final ProfileEditFragment profileEdit;

    ChangeHeadListener(ProfileEditFragment profileEditFragment) {
        this.profileEdit = profileEditFragment;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // picked from gallery: crop it
                case 1:
                    // The crop writes into photoPath, the file that openGallery created just
                    // before the pick.
                    profileEdit.getActivity().startActivityForResult(PhotoUtils.getCropIntent(data.getData(), profileEdit.photoPath, 200, 200, 200, 200), 100);
                    return;
                // cropped image ready
                case 100:
                    // Replaces avatarBitmap, which makes the next commit upload this image before
                    // updating the profile.
                    profileEdit.avatarBitmap = PhotoUtils.getLocalImage(new File(profileEdit.photoPath), 1000, 1000);
                    profileEdit.avatarView.setImageBitmap(this.profileEdit.avatarBitmap);
                    return;
                // taken with the camera
                case 2:
                    // photoPath is replaced by the path PhotoUtils returns, and case 100 then
                    // reads that file.
                    profileEdit.photoPath = PhotoUtils.onPhotoFromCamera(profileEdit.getActivity(), 100, profileEdit.photoPath, 200, 200,  1, true);
                    return;
                default:
                    return;
            }
        }
    }
}
