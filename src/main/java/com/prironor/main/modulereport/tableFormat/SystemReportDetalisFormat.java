package com.prironor.main.modulereport.tableFormat;

import com.prironor.main.modulereport.utills.DetailsTitleKeyNameAndCompareUtils;

import java.util.Map;

/**
 * SystemReportFormat for the detail screens: key names and the compare map come from
 * DetailsTitleKeyNameAndCompareUtils.
 */
public class SystemReportDetalisFormat extends SystemReportFormat {

    public SystemReportDetalisFormat() {
        super(null);
    }

    @Override
    public String getKeyName(String key) {
        return DetailsTitleKeyNameAndCompareUtils.getKeyName(key);
    }

    @Override
    public Map<Integer, String> getSystemCompareMap() {
        return DetailsTitleKeyNameAndCompareUtils.getSystemCompareMap();
    }
}
