package com.prironor.main.modulereport.utills;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the top-level keys of one JSON row object as text. Numbers keep their literal text (ids
 * stay "1001", not "1001.0"); JSON null gives null.
 */
public class DateJsonHelper {

    public static Map<String, String> reflect(String json) {
        Map<String, String> map = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : new JsonParser().parse(json).getAsJsonObject().entrySet()) {
            JsonElement value = entry.getValue();
            map.put(entry.getKey(), value == null || value.isJsonNull() ? null
                    : value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return map;
    }
}
