/*
 * Gson type token whose getType() yields ResultWrapper<String> for the code request; the stored
 * owner is not read here.
 */
package com.yx116.layout.request;

import com.google.gson.reflect.TypeToken;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.response.ResultWrapper;

class VerifyCodeTypeToken extends TypeToken<ResultWrapper<String>> {
    final VerifyCodeCallback owner;

    VerifyCodeTypeToken(VerifyCodeCallback verifyCodeCallback) {
        this.owner = verifyCodeCallback;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
}
