/*
 * Formats the table of one report type, with column titles from ReportKeyNameUtils and only keys
 * that LetterUtils.isChinese accepts shown. Date-like values are converted the same way as in the
 * other formats. Column order comes from reordering the key list, and isSystemCompare returns
 * false, unlike the other formats.
 */
package com.prironor.main.modulereport.tableFormat;

import com.prironor.main.core.util.DateUtil;
import com.prironor.main.modulereport.key.ReportKeyNameUtils;
import com.prironor.main.modulereport.key.ReportSystemCompareMap;
import com.prironor.view.form.data.json.IJsonFormat;
import com.prironor.view.form.utils.LetterUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReportSFHTJFormat implements IJsonFormat {
    @Override
    public String getKeyName(String key) {
        return ReportKeyNameUtils.getKeyName(key);
    }

    @Override
    public boolean isShow(String key) {
        return LetterUtils.isChinese(key);
    }

    @Override
    public String getKeyValue(String key, Object value) {
        if (key.contains("时间") || key.contains("日期")) {
            if (value.toString().contains("-")) {
                return value.toString();
            } else {
                // Values without a dash are treated as Unix times; strings of four characters or
                // fewer, such as "0", become an empty string. value must be non-null, since
                // toString is called on it.
                return value.toString().length() > 4 ? DateUtil.formatUnixToString(value.toString()) : "";
            }
        } else {
            return value.toString();
        }
    }

    // Fixed columns come first in this order, the remaining keys follow unchanged
    @Override
    public List<String> compare(List<String> keys) {
        // Each pass scans the whole list, so a fixed key that appears twice is added twice and a
        // missing one is skipped; output length always equals input length. For example, [件数, 备注,
        // 运费] becomes [运费, 件数, 备注].
        List<String> list = new ArrayList<>();
        for (String key : keys) {
            if (key.equals("运费")) {
                list.add(key);
            }
        }
        for (String key : keys) {
            if (key.equals("运单数量")) {
                list.add(key);
            }
        }
        for (String key : keys) {
            if (key.equals("件数")) {
                list.add(key);
            }
        }
        for (String key : keys) {
            if (key.equals("单价")) {
                list.add(key);
            }
        }
        for (String key : keys) {
            if (key.equals("代收款")) {
                list.add(key);
            }
        }
        for (String key : keys) {
            if ("运费".equals(key) == false
                    && "运单数量".equals(key) == false
                    && "件数".equals(key) == false
                    && "单价".equals(key) == false
                    && "代收款".equals(key) == false) {
                list.add(key);
            }
        }
        return list;
    }

    @Override
    public int compare(String key1, String key2) {
        return LetterUtils.getStringMax(key1, key2);
    }

    @Override
    public Map<Integer, String> getSystemCompareMap() {
        return ReportSystemCompareMap.getSystemCompareMap();
    }

    @Override
    public boolean isSystemCompare() {
        return false;
    }
}
