package com.renmetra.yzf.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * JSON text to objects.
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    /**
     * Returns null for text that is not JSON of that type.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            Logger.e("JsonUtil", e.toString());
            return null;
        }
    }
}
