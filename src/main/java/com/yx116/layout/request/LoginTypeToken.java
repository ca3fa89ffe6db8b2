/*
 * Subclassing Gson's TypeToken records ResultWrapper<UserInfo> in the class signature, so getType
 * returns the full generic type used to parse the login reply.
 */
package com.yx116.layout.request;

import com.google.gson.reflect.TypeToken;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.UserInfo;
import com.yx116.layout.bean.response.ResultWrapper;

class LoginTypeToken extends TypeToken<ResultWrapper<UserInfo>> {

    final LoginRequestCallBack owner;

    LoginTypeToken(LoginRequestCallBack owner) {
        super();
        this.owner = owner;
        // never true; only references AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
}
