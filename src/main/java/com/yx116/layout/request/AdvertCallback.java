/*
 * Request callback that fetches carousel entries for one key through ApiClient.getAdvert and hands
 * the list to the AdvertTask's listener. Result 1 with state "1" reports 1 with the wrapper's
 * data. Every other path reports 2 with null, so no error text reaches the listener. Each branch
 * checks that the listener is set before calling it.
 */
package com.yx116.layout.request;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.task.RequestException;
import com.yx116.layout.bean.Carousel;
import com.yx116.layout.bean.response.ResultWrapper;
import com.syvavel.channel.callback.function.RequestCallBack;
import com.yx116.layout.api.ApiClient;

import java.lang.reflect.Type;
import java.util.List;

class AdvertCallback implements RequestCallBack
{

    /**
     * Passed unchanged to ApiClient.getAdvert on the background thread.
     */
    final String key;

    final AdvertTask owner;

    AdvertCallback(AdvertTask advertTask, String key)
    {
        this.owner = advertTask;
        this.key = key;
        if (Boolean.FALSE)
        {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onPreExecute()
    {
    }

    @Override
    public Object doInBackground() throws RequestException
    {
        try
        {
            Type advertTypeToken = new CarouselTypeToken(this).getType();
            return ApiClient.getAdvert(advertTypeToken, this.key);
        }
        catch (Exception e)
        {
            // The caught exception is dropped; only the fixed message travels in the
            // RequestException.
            throw new RequestException("获取广告失败，请稍后重试！");
        }
    }

    @Override
    public void onResponse(int result, String errorMessage, Object responseData)
    {
        if (result == 1)
        {
            ResultWrapper<List<Carousel>> responseWrapper =(ResultWrapper<List<Carousel>>) responseData;
            // getData() is passed on as it is, so the listener may receive null or an empty list
            // with code 1.
            if (responseWrapper != null && responseWrapper.getState().equals("1"))
            {
                if (owner.callback != null)
                {
                    owner.callback.onActionResult(1, responseWrapper.getData());
                }
            }
            else if (owner.callback != null)
            {
                owner.callback.onActionResult(2, null);
            }
        }
        else if (owner.callback != null)
        {
            owner.callback.onActionResult(2, null);
        }
    }

}
