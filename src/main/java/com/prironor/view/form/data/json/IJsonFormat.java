package com.prironor.view.form.data.json;

import java.util.List;
import java.util.Map;

/**
 * How JsonHelper turns JSON keys and values into column names and cell texts, and orders the
 * columns.
 */
public interface IJsonFormat {
    String getKeyName(String key);

    boolean isShow(String name);

    String getKeyValue(String name, Object value);

    int compare(String key1, String key2);

    Map<Integer, String> getSystemCompareMap();

    List<String> compare(List<String> keys);

    boolean isSystemCompare();
}
