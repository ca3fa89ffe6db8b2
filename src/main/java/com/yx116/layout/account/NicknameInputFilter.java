/*
 * Limits the nickname field to 20 byte-length units. Before each edit is applied, it rebuilds the
 * text as it would read afterwards and measures that text with ProfileEditFragment.getByteLength.
 */
package com.yx116.layout.account;

import android.text.InputFilter;
import android.text.Spanned;

import com.ylwl.fixpatch.AntilazyLoad;

class NicknameInputFilter implements InputFilter {
    final ProfileEditFragment profileEdit;

    NicknameInputFilter(ProfileEditFragment profileEditFragment) {
        this.profileEdit = profileEditFragment;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = "";
        // end is the end of the inserted source; 0 means a deletion or replacement with
        // nothing.
        if (end > 0) {
            if (dstart == 0) {
                result = source.toString() + dest.toString().substring(dend, dest.toString().length());
            } else {
                // For example, with dest "abc", typing "d" at dstart = dend = 3 gives "abc" + "d"
                // + "" = "abcd", which is 4 units and is accepted.
                result = dest.toString().substring(0, dstart) + source.toString() + dest.toString().substring(dend, dest.toString().length());
            }
        } else if (end == 0) {
            if (dstart == 0) {
                result = dest.toString().substring(dend, dest.toString().length());
            } else {
                result = dest.toString().substring(0, dstart) + source.toString() + dest.toString().substring(dend, dest.toString().length());
            }
        }
        // Under the InputFilter contract, returning "" drops the incoming text and null accepts
        // the edit unchanged. So up to 20 ASCII or 10 other characters fit.
        int length = ProfileEditFragment.getByteLength(result);
        if (length > 20) {
            return "";
        }
        return null;
    }
}
