/*
 * Holds column titles parsed from a JSON list of TitleDetalis in static state. initTitleDetalis
 * parses the list, rebuilds two maps (one from prop to label, one from position to label) and
 * records success. getKeyName and getSystemCompareMap read that state, so a successful init must
 * come first; before it, both maps are null.
 */
package com.prironor.main.modulereport.utills;

import android.text.TextUtils;

import com.prironor.main.modulereport.reportbean.FastJsonUtils;
import com.prironor.main.modulereport.reportbean.TitleDetalis;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailsTitleKeyNameAndCompareUtils {
    private static Map<Integer, String> mCompareMap;
    private static Map<String, String> mKeyNameMap;
    private static List<TitleDetalis> titleDetalis;

    public static boolean initTitleSuccess = false;


    /**
     * 初始化Title
     */
    public static boolean initTitleDetalis(String json) {
        titleDetalis = FastJsonUtils.parseToList2(json, TitleDetalis.class);
        initCompareMap();
        return initTitleSuccess;
    }

    private static void initCompareMap() {
        // On an empty or unparsed list the flag turns false, but maps from an earlier run are
        // kept.
        if (titleDetalis != null && titleDetalis.size() > 0) {
            mCompareMap = new HashMap<>();
            mKeyNameMap = new HashMap<>();
            int index = 0;
            for (int i = 0; i < titleDetalis.size(); i++) {
                TitleDetalis titleDetalis = DetailsTitleKeyNameAndCompareUtils.titleDetalis.get(i);
                if (!TextUtils.isEmpty(titleDetalis.getLabel()) && !"null".equals(titleDetalis.getLabel())) {
                    // index advances only for kept labels, so positions stay contiguous: labels
                    // [A, empty, B] give {0: A, 1: B}.
                    mCompareMap.put(index++, titleDetalis.getLabel());
                    mKeyNameMap.put(titleDetalis.getProp(), titleDetalis.getLabel());
                }
            }
            initTitleSuccess = true;
        } else {
            initTitleSuccess = false;
        }
    }

    /**
     * 获取列名
     */
    public static String getKeyName(String key) {
        String keyName = mKeyNameMap.get(key);
        return TextUtils.isEmpty(keyName) ? key : keyName;
    }

    /**
     * 获取列名对照表
     */
    public static Map<Integer, String> getSystemCompareMap() {
        return mCompareMap;
    }
}
