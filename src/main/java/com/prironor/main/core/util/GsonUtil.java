/*
 * One shared Gson turns objects into JSON and reads JSON back into the full generic type a
 * TypeToken keeps, such as a list.
 */
package com.prironor.main.core.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static String GsonString(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T parseArray(String json, TypeToken<T> typeToken) {
        return GSON.fromJson(json, typeToken.getType());
    }
}
