/*
 * Subclassing Gson's TypeToken records ResultWrapper<UserInfo> in the class signature, so getType
 * returns the full generic type used to parse the registration reply.
 */
package com.yx116.layout.request;

import com.google.gson.reflect.TypeToken;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.UserInfo;
import com.yx116.layout.bean.response.ResultWrapper;

class RegisterTypeToken extends TypeToken<ResultWrapper<UserInfo>> {

    final RegisterRequestCallBack owner;

    RegisterTypeToken(RegisterRequestCallBack owner) {
        super();
        this.owner = owner;
        // never true; only references AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
}
