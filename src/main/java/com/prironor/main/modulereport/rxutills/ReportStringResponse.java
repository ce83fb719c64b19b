package com.prironor.main.modulereport.rxutills;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * A report data reply: {"code":"200","msg":..,"rows":[{prop:value,..}],"total":n,"totalInfo":{prop:sum,..}}.
 * totalInfo is a JsonObject so that its toString() is JSON text; a "totalInfo":null makes Gson fail
 * with the JsonNull message the presenters treat as "no data".
 */
public class ReportStringResponse {
    private String code;
    private String msg;
    private JsonElement rows;
    private int total;
    private JsonObject totalInfo;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The rows, also when the server sent them as JSON text.
     */
    public JsonArray getRows() {
        if (rows != null && rows.isJsonPrimitive()) {
            rows = new JsonParser().parse(rows.getAsString());
        }
        return rows != null && rows.isJsonArray() ? rows.getAsJsonArray() : null;
    }

    public int getTotal() {
        return total;
    }

    public Object getTotalInfo() {
        return totalInfo;
    }
}
