// Stand-in for the transport-management server (the real one can't be had): the answer envelope.
package com.prironor.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * BaseResponse as the app reads it: {"code":"200","msg":"","rows":...,"total":n}. Any other code
 * is an error whose msg the app shows. Lists answer [] rather than null.
 */
final class Reply {
    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    /** Thrown by an endpoint: answered as an error envelope. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Fail fail(String msg) {
        return new Fail("500", msg);
    }

    static Map<String, Object> envelope(String code, String msg, Object rows, long total) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", code);
        out.put("msg", msg);
        out.put("rows", rows);
        out.put("total", total);
        return out;
    }

    static Map<String, Object> ok(Object rows, String msg) {
        return envelope("200", msg, rows, rows instanceof List ? ((List<?>) rows).size() : rows == null ? 0 : 1);
    }

    static Map<String, Object> ok(Object rows) {
        return ok(rows, "");
    }

    static Map<String, Object> error(String code, String msg) {
        return envelope(code, msg, null, 0);
    }

    /** A list, one page of it when the call sends pageNum (from 1) and pageSize; total counts all. */
    static Map<String, Object> list(List<?> rows, Req q) {
        int num = q.num("pageNum", 0), size = q.num("pageSize", 0);
        List<?> page = rows;
        if (num > 0 && size > 0) {
            int from = (int) Math.min(rows.size(), (long) (num - 1) * size);
            page = rows.subList(from, Math.min(rows.size(), from + size));
        }
        return envelope("200", "", new ArrayList<>(page), rows.size());
    }

    /**
     * The rows that equal every non-empty field the call sent whose name is a column of the table
     * (e.g. active=1, typeCode=ErrorType); other fields (pageNum, terminal ...) do not filter.
     */
    static List<Map<String, Object>> match(List<Map<String, Object>> rows, Req q) {
        Map<String, String> filters = new LinkedHashMap<>();
        q.fields().forEach((k, v) -> {
            if (!v.isEmpty() && rows.stream().anyMatch(r -> r.containsKey(k))) {
                filters.put(k, v);
            }
        });
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (filters.entrySet().stream().allMatch(f -> f.getValue().equals(str(row.get(f.getKey()))))) {
                out.add(row);
            }
        }
        return out;
    }

    /** A copy of the row without the given keys. */
    static Map<String, Object> copy(Map<String, Object> row, String... drop) {
        Map<String, Object> out = new LinkedHashMap<>(row);
        out.keySet().removeAll(Arrays.asList(drop));
        return out;
    }

    static String str(Object value) {
        return value == null ? null : String.valueOf(value);
    }
}
