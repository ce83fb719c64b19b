package com.prironor.view.form.data.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Turns report JSON into maps for MapTableData: each key becomes its column name through the
 * format, hidden names are dropped, values become text, and the columns are put in the format's
 * order. Every map carries every shown name (missing ones as ""), because the columns come from
 * the first map.
 */
public class JsonHelper {
    private static IJsonFormat jsonFormat;

    public static void setJsonFormat(IJsonFormat format) {
        jsonFormat = format;
    }

    /**
     * A JSON array of row objects to one map per row.
     */
    public static List<Object> jsonReportDateToMapList(String jsonArray) {
        List<Map<String, String>> rows = new ArrayList<>();
        JsonElement root = new JsonParser().parse(jsonArray);
        if (root.isJsonArray()) {
            for (JsonElement row : root.getAsJsonArray()) {
                if (row.isJsonObject()) {
                    rows.add(toMap(row.getAsJsonObject()));
                }
            }
        }
        return order(rows);
    }

    /**
     * One JSON object (the totals) to a list holding its map.
     */
    public static List<Object> jsonReportTotalToMapList(String jsonObject) {
        List<Map<String, String>> rows = new ArrayList<>();
        JsonElement root = new JsonParser().parse(jsonObject);
        if (root.isJsonObject()) {
            rows.add(toMap(root.getAsJsonObject()));
        }
        return order(rows);
    }

    private static Map<String, String> toMap(JsonObject object) {
        Map<String, String> map = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            String name = jsonFormat.getKeyName(entry.getKey());
            if (!jsonFormat.isShow(name)) {
                continue;
            }
            JsonElement value = entry.getValue();
            // Primitives keep their literal text, so 1577836800000 stays as it is.
            map.put(name, value == null || value.isJsonNull() ? ""
                    : jsonFormat.getKeyValue(name, value.isJsonPrimitive() ? value.getAsString() : value.toString()));
        }
        return map;
    }

    private static List<Object> order(List<Map<String, String>> rows) {
        Set<String> names = new LinkedHashSet<>();
        for (Map<String, String> row : rows) {
            names.addAll(row.keySet());
        }
        List<String> keys = new ArrayList<>(names);
        if (jsonFormat.isSystemCompare()) {
            Map<Integer, String> compareMap = jsonFormat.getSystemCompareMap();
            if (compareMap != null) {
                final Map<String, Integer> index = new HashMap<>();
                for (Map.Entry<Integer, String> entry : compareMap.entrySet()) {
                    Integer old = index.get(entry.getValue());
                    if (old == null || entry.getKey() < old) {
                        index.put(entry.getValue(), entry.getKey());
                    }
                }
                // Named positions first, in the map's order; unknown names after them.
                Collections.sort(keys, (a, b) -> {
                    Integer ia = index.get(a), ib = index.get(b);
                    if (ia != null && ib != null) {
                        return ia.compareTo(ib);
                    }
                    if (ia != null || ib != null) {
                        return ia != null ? -1 : 1;
                    }
                    return jsonFormat.compare(a, b);
                });
            }
        } else {
            keys = jsonFormat.compare(keys);
        }
        List<Object> result = new ArrayList<>();
        for (Map<String, String> row : rows) {
            Map<String, String> map = new LinkedHashMap<>();
            for (String key : keys) {
                String value = row.get(key);
                map.put(key, value == null ? "" : value);
            }
            result.add(map);
        }
        return result;
    }
}
