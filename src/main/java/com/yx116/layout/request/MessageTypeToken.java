/*
 * Gson type token whose getType() returns ResultWrapper<MessageDataBean>, the shape a
 * MessageListCallback response is parsed into. The reference to the creating callback is not read
 * here.
 */
package com.yx116.layout.request;

import com.google.gson.reflect.TypeToken;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.MessageDataBean;
import com.yx116.layout.bean.response.ResultWrapper;

class MessageTypeToken extends TypeToken<ResultWrapper<MessageDataBean>> {
    final MessageListCallback owner;

    MessageTypeToken(MessageListCallback messageListCallback) {
        this.owner = messageListCallback;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
}
