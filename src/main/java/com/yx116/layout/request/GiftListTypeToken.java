/*
 * Subclasses Gson's TypeToken so that getType() returns the full ResultWrapper<GameGiftList> type,
 * which erasure would otherwise hide, letting gift-list pages parse into a GameGiftList.
 */
package com.yx116.layout.request;

import com.google.gson.reflect.TypeToken;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.GameGiftList;
import com.yx116.layout.bean.response.ResultWrapper;

class GiftListTypeToken extends TypeToken<ResultWrapper<GameGiftList>> {
    final GiftListCallback owner;

    GiftListTypeToken(GiftListCallback owner) {
        this.owner = owner;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
}
