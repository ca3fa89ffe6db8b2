package com.yx116.layout.channelpay.sft.smc.http;

import com.ylwl.fixpatch.AntilazyLoad;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;
import org.apache.http.util.EntityUtils;

/**
 * Reads the whole response body into a String, whatever the status code, returning null when the
 * response has no entity.
 */
class StringResponseHandler implements ResponseHandler<String> {
    private final SimpleHttpClient client;

    StringResponseHandler(SimpleHttpClient client) {
        this.client = client;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public String handleResponse(HttpResponse response) throws IOException {
        HttpEntity entity = response.getEntity();
        // new String(byte[]) decodes with the platform default charset and ignores any charset the
        // response declares.
        String raw = entity != null ? new String(EntityUtils.toByteArray(entity)) : null;
        return raw;
    }
}
