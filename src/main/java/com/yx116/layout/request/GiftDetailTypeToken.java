/*
 * Subclasses Gson's TypeToken so that getType() returns the full ResultWrapper<GameGift> type,
 * which erasure would otherwise hide, letting the gift-detail response parse into a GameGift.
 */
package com.yx116.layout.request;

import com.google.gson.reflect.TypeToken;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.GameGift;
import com.yx116.layout.bean.response.ResultWrapper;

class GiftDetailTypeToken extends TypeToken<ResultWrapper<GameGift>> {
    final GiftDetailCallback owner;

    GiftDetailTypeToken(GiftDetailCallback owner) {
        this.owner = owner;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
}
