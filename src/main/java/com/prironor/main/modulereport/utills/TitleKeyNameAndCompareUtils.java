/*
 * Parses a report's column definitions from JSON and keeps two lookups in static fields shared by
 * every caller: the visible column titles by position, and each field key mapped to its title.
 * initTitleDetalis must succeed before getKeyName or getSystemCompareMap is used, since until then
 * both maps are null.
 */
package com.prironor.main.modulereport.utills;

import android.text.TextUtils;

import com.prironor.main.modulereport.reportbean.FastJsonUtils;
import com.prironor.main.modulereport.reportbean.TitleDetalis;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取标题初始化帮助类，主要用于初始化报表标题信息。
 */
public class TitleKeyNameAndCompareUtils {
    private static List<TitleDetalis> titleDetalis;
    public static boolean initTitleSuccess = false;
    private static Map<Integer, String> mCompareMap;
    private static Map<String, String> mKeyNameMap;

    /**
     * Returns true only when the parsed list has entries. An empty or null result sets the flag to
     * false but leaves in place the maps from any earlier successful call.
     */
    public static boolean initTitleDetalis(String json) {
        titleDetalis = FastJsonUtils.parseToList2(json, TitleDetalis.class);
        initCompareMap();
        return initTitleSuccess;
    }

    /*
     * 初始化比较关联：按顺序保存有效的标题名称，并建立字段key到标题名称的映射
     */
    private static void initCompareMap() {
        if (titleDetalis != null && titleDetalis.size() > 0) {
            mCompareMap = new HashMap<>();
            mKeyNameMap = new HashMap<>();
            int index = 0;
            // Titles that are empty or the text "null" are skipped without advancing index, so
            // positions stay contiguous: labels [A, "", B] give {0: A, 1: B}. A repeated prop
            // keeps the later label.
            for (int i = 0; i < titleDetalis.size(); i++) {
                TitleDetalis detalis = titleDetalis.get(i);
                if (TextUtils.isEmpty(detalis.getLabel()) || "null".equals(detalis.getLabel())) {
                    continue;
                }
                mCompareMap.put(index, detalis.getLabel());
                index++;
                mKeyNameMap.put(detalis.getProp(), detalis.getLabel());
            }
            initTitleSuccess = true;
        } else {
            initTitleSuccess = false;
        }
    }

    /**
     * 获取字段key对应的标题名称
     *
     * @param key 字段key
     * @return 字段名称，没有时返回key本身
     */
    public static String getKeyName(String key) {
        String name = mKeyNameMap.get(key);
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        return key;
    }

    public static Map<Integer, String> getSystemCompareMap(){
        return mCompareMap;
    }
}
