/*
 * Gson type token: subclassing TypeToken with a concrete argument lets getType() return
 * ResultWrapper<String>. The owner field only records the creating callback and is not read here.
 */
package com.yx116.layout.request;

import com.google.gson.reflect.TypeToken;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.response.ResultWrapper;

/**
 * Gson type token describing the readAllMessages response as ResultWrapper<String>.
 */
class ActionTypeToken extends TypeToken<ResultWrapper<String>> {

    final ActionCallback owner;

    ActionTypeToken(ActionCallback actionCallback) {
        this.owner = actionCallback;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
}
