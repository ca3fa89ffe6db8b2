/*
 * Gson type token whose getType() yields ResultWrapper<List<Carousel>>, the type AdvertCallback
 * passes to ApiClient.getAdvert. The owner reference is kept but not read here.
 */
package com.yx116.layout.request;

import com.google.gson.reflect.TypeToken;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.Carousel;
import com.yx116.layout.bean.response.ResultWrapper;

import java.util.List;

class CarouselTypeToken extends TypeToken<ResultWrapper<List<Carousel>>> {

    final AdvertCallback owner;

    CarouselTypeToken(AdvertCallback advertCallback) {
        this.owner = advertCallback;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
}
