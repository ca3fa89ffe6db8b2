/*
 * Captures ResultWrapper<String> as a generic type for Gson, because subclassing TypeToken with a
 * concrete argument makes getType() return it. The owner field is stored but not read here.
 */
package com.yx116.layout.request;

import com.google.gson.reflect.TypeToken;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.response.ResultWrapper;

/**
 * Gson type token reading the verification response as ResultWrapper<String>.
 */
class AuthTypeToken extends TypeToken<ResultWrapper<String>> {

    final AuthCallback owner;

    AuthTypeToken(AuthCallback authCallback) {
        this.owner = authCallback;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
}
