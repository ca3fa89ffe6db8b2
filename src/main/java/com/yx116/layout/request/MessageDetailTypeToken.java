/*
 * Subclasses Gson's TypeToken so that getType() returns the full ResultWrapper<MessageInfoBean>
 * type, which erasure would otherwise hide, so a message-detail response parses into a
 * MessageInfoBean.
 */
package com.yx116.layout.request;

import com.google.gson.reflect.TypeToken;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.MessageInfoBean;
import com.yx116.layout.bean.response.ResultWrapper;

class MessageDetailTypeToken extends TypeToken<ResultWrapper<MessageInfoBean>> {
    final MessageDetailCallback owner;

    MessageDetailTypeToken(MessageDetailCallback owner) {
        this.owner = owner;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
}
