/*
 * Subclasses Gson's TypeToken so that getType() returns the full ResultWrapper<String> type, which
 * erasure would otherwise hide, for gift-claim responses.
 */
package com.yx116.layout.request;

import com.google.gson.reflect.TypeToken;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.response.ResultWrapper;

class GiftClaimTypeToken extends TypeToken<ResultWrapper<String>> {
    final GiftClaimCallback owner;

    GiftClaimTypeToken(GiftClaimCallback owner) {
        this.owner = owner;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
}
