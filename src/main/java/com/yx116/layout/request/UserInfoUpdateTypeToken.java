/*
 * Subclasses Gson's TypeToken so that getType() returns the full ResultWrapper<String> type, which
 * erasure would otherwise hide, for profile-update responses.
 */
package com.yx116.layout.request;

import com.google.gson.reflect.TypeToken;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.response.ResultWrapper;

class UserInfoUpdateTypeToken extends TypeToken<ResultWrapper<String>> {
    final UserInfoUpdateCallback owner;

    UserInfoUpdateTypeToken(UserInfoUpdateCallback owner) {
        this.owner = owner;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
}
