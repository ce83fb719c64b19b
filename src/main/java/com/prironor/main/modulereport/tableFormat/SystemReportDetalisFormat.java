package com.prironor.main.modulereport.tableFormat;

import com.prironor.main.core.util.DateUtil;
import com.prironor.main.modulereport.utills.DetailsTitleKeyNameAndCompareUtils;
import com.prironor.view.form.data.json.IJsonFormat;
import com.prironor.view.form.utils.LetterUtils;

import java.util.List;
import java.util.Map;

/**
 * SystemReportFormat for the detail screens: key names and the compare map come from
 * DetailsTitleKeyNameAndCompareUtils.
 */
public class SystemReportDetalisFormat implements IJsonFormat {

    @Override
    public String getKeyName(String key) {
        return DetailsTitleKeyNameAndCompareUtils.getKeyName(key);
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
                return value.toString().length() > 4 ? DateUtil.formatUnixToString(value.toString()) : "";
            }
        } else {
            return value.toString();
        }
    }

    @Override
    public int compare(String key1, String key2) {
        return LetterUtils.getStringMax(key1, key2);
    }

    @Override
    public Map<Integer, String> getSystemCompareMap() {
        return DetailsTitleKeyNameAndCompareUtils.getSystemCompareMap();
    }

    @Override
    public List<String> compare(List<String> keys) {
        return keys;
    }

    @Override
    public boolean isSystemCompare() {
        return true;
    }
}
