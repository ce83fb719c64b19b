/*
 * Supplies the IJsonFormat hooks for a report table whose behaviour depends on the report type
 * given at construction. Column titles come from ReportKeyNameUtils. Visibility and the column
 * order map are picked per type, and date-like values are reformatted. The key list is returned as
 * given, and isSystemCompare reports true, so the compare map applies.
 */
package com.prironor.main.modulereport.tableFormat;

import com.prironor.main.core.util.DateUtil;
import com.prironor.main.modulereport.key.ReportKeyNameUtils;
import com.prironor.main.modulereport.key.ReportSystemCompareMap;
import com.prironor.view.form.data.json.IJsonFormat;
import com.prironor.view.form.utils.LetterUtils;

import java.util.List;
import java.util.Map;

public class NormalReportFormat implements IJsonFormat {
    private String reportType;

    public NormalReportFormat(String reportType) {
        this.reportType = reportType;
    }

    @Override
    public String getKeyName(String key) {
        if ("滞留票据".equals(reportType)) {
            String keyName = ReportKeyNameUtils.getKeyName(key);
            // keyName must be non-null, since equals is called on it; only the "总运费" title is
            // swapped for this report type.
            return keyName.equals("总运费") ? "开票部门滞留运费" : keyName;
        }
        return ReportKeyNameUtils.getKeyName(key);
    }

    @Override
    public boolean isShow(String key) {
        // For "开票信息统计" every key except disc_dept_id is shown; for other types only keys that
        // LetterUtils.isChinese accepts are shown.
        return "开票信息统计".equals(reportType) ? "disc_dept_id".equals(key) == false : LetterUtils.isChinese(key);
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
        if ("始发货统计".equals(reportType)) {
            return ReportSystemCompareMap.getSFHTJCompareMap();
        } else {
            return ReportSystemCompareMap.getSystemCompareMap();
        }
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
