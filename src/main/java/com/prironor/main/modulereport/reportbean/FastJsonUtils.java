/*
 * Turns a server JSON response string into a bean, or a list of beans, of a caller-given class
 * using fastjson. parseToObject and parseToList first pull the value under the ExecuteData key out
 * of the top-level object and parse only that. The methods ending in 2 parse the whole response
 * text directly. Three of the four parse methods log the raw text first.
 */
package com.prironor.main.modulereport.reportbean;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务器返回的json中数据位于 ExecuteData 键下，可能是 JsonArray 或 JsonObject，
 * 按需取出后转换为指定的 Bean 或 List。
 */

public class FastJsonUtils {
    private static final String KEY = "ExecuteData";

    public static <T> T parseToObject(String responseText, Class<T> clazz) {
        String jsonObjectString = null;
        // Empty or null input returns null before any logging or parsing.
        if (TextUtils.isEmpty(responseText)) {
            return null;
        }
        Log.e("TAG",responseText);
        jsonObjectString = getJsonObjectString(responseText);
        return JSON.parseObject(jsonObjectString, clazz);
    }



    public static <T> List<T> parseToList(String responseText, Class<T> clazz) {
        String jsonArrayString = null;
        // Empty input, and an ExecuteData array that is missing or empty, both give a new empty
        // list. For {"ExecuteData":[]} the size check fails, null comes back, and an empty
        // ArrayList is returned.
        if (TextUtils.isEmpty(responseText)) {
            return new ArrayList<T>();
        }
        Log.e("TAG",responseText);
        jsonArrayString = getJsonArrayString(responseText);
        if (jsonArrayString == null) {
            return new ArrayList<T>();
        }
        return JSON.parseArray(jsonArrayString, clazz);
    }

    public static <T> T parseToObject2(String responseText, Class<T> clazz) {
        if (TextUtils.isEmpty(responseText)) {
            return null;
        }
        Log.e("TAG",responseText);
        return JSON.parseObject(responseText, clazz);
    }

    /**
     * Unlike the other three parse methods, this one does not log the response.
     */
    public static <T> List<T> parseToList2(String responseText, Class<T> clazz) {
        if (TextUtils.isEmpty(responseText)) {
            return new ArrayList<T>();
        }
        return JSON.parseArray(responseText, clazz);
    }

    public static String getJsonArrayString(String responseText) {
        JSONArray executeData = JSON.parseObject(responseText).getJSONArray(KEY);
        if (executeData != null && executeData.size() > 0) {
            return executeData.toString();
        }
        return null;
    }

    /**
     * Returns null when ExecuteData is absent or is an object with no keys, such as
     * {"ExecuteData":{}}; parseToObject passes that null on to fastjson.
     */
    public static String getJsonObjectString(String responseText) {
        JSONObject executeData = JSON.parseObject(responseText).getJSONObject(KEY);
        if (executeData != null && executeData.size() > 0) {
            return executeData.toString();
        }
        return null;
    }


}
