/*
 * Subclassing TypeToken fixes its generic argument in the class signature, and Gson reads the full
 * parameterized type back from there at runtime.
 */
package com.yx116.layout.request;

import com.google.gson.reflect.TypeToken;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.GameGift;
import com.yx116.layout.bean.response.ResultWrapper;

import java.util.ArrayList;

/**
 * Gson type token so the gift response is parsed as ResultWrapper<ArrayList<GameGift>>.
 */
class MyGiftListTypeToken extends TypeToken<ResultWrapper<ArrayList<GameGift>>> {

    final MyGiftListCallback owner;

    MyGiftListTypeToken(MyGiftListCallback giftListCallback2) {
        this.owner = giftListCallback2;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
}
