/*
 * Takes the date chosen in the picker. If the date is non-null and splits into at least three
 * dash-separated parts, such as "1990-5-12", it is shown in the birthday label and stored in the
 * fragment's userInfo for the commit check.
 */
package com.yx116.layout.account;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.callback.function.SelectDataCallBack;

class BirthdaySelectCallBack implements SelectDataCallBack {
    final ProfileEditFragment profileEdit;

    BirthdaySelectCallBack(ProfileEditFragment profileEditFragment) {
        this.profileEdit = profileEditFragment;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onSelectDataResult(String date) {
        if ((date != null) && (date.split("-").length >= 3)) {
            this.profileEdit.birthdayText.setText(date);
            this.profileEdit.userInfo.setBirthday(date);
        }
    }
}
