package com.yx116.layout.account;

import android.text.InputFilter;
import android.text.Spanned;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * Rebuilds the text the edit would produce and rejects the whole change if it exceeds 20 by
 * getByteLength, which allows 20 ASCII or 10 wider characters.
 */
class NicknameInputFilter implements InputFilter {
    final ProfileEditFragment profileEdit;

    NicknameInputFilter(ProfileEditFragment paramProfileEditFragment) {
        this.profileEdit = paramProfileEditFragment;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public CharSequence filter(CharSequence paramCharSequence, int paramInt1, int paramInt2, Spanned paramSpanned, int paramInt3, int paramInt4) {
        String str = "";
        // paramInt2 is the end of the inserted source; 0 means a deletion or replacement with
        // nothing.
        if (paramInt2 > 0) {
            if (paramInt3 == 0) {
                str = paramCharSequence.toString() + paramSpanned.toString().substring(paramInt4, paramSpanned.toString().length());
            } else {
                str = paramSpanned.toString().substring(0, paramInt3) + paramCharSequence.toString() + paramSpanned.toString().substring(paramInt4, paramSpanned.toString().length());
            }
        } else if (paramInt2 == 0) {
            if (paramInt3 == 0) {
                str = paramSpanned.toString().substring(paramInt4, paramSpanned.toString().length());
            } else {
                str = paramSpanned.toString().substring(0, paramInt3) + paramCharSequence.toString() + paramSpanned.toString().substring(paramInt4, paramSpanned.toString().length());
            }
        }
        int i = ProfileEditFragment.getByteLength(str);
        if (i > 20) {
            // Returning "" drops the proposed input, while null accepts it unchanged.
            return "";
        }
        return null;
    }
}
