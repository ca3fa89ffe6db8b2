/*
 * Converts JSON text to objects with Gson and turns Gson parse errors into org.json JSONException,
 * so callers handle one checked exception type.
 */
package com.yx116.gamesdk.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;

/**
 * JSON 转对象；内容格式不正确时抛出 JSONException
 */
public class JSONHelper {

    public static <T> T parseObject(String json, Class<T> clazz) throws JSONException {
        try {
            // A new Gson per call. A null input yields null rather than an exception.
            return new Gson().fromJson(json, clazz);
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        }
    }

    public static Object parseCollection(String json, Class<?> collectionClass, Class<?> itemClass) throws JSONException {
        try {
            // Builds a parameterised type from the two classes, e.g. ArrayList.class and Foo.class
            // give ArrayList<Foo>. The result comes back as Object, so callers must cast.
            return new Gson().fromJson(json, TypeToken.getParameterized(collectionClass, itemClass).getType());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        }
    }
}
