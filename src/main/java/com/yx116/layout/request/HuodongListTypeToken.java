package com.yx116.layout.request;

import com.google.gson.reflect.TypeToken;
import com.yx116.layout.bean.HDList;
import com.yx116.layout.bean.response.ResultWrapper;

/** Makes getType() return ResultWrapper<HDList>. */
class HuodongListTypeToken extends TypeToken<ResultWrapper<HDList>> {
    final HuodongListCallback owner;

    HuodongListTypeToken(HuodongListCallback owner) {
        this.owner = owner;
    }
}
