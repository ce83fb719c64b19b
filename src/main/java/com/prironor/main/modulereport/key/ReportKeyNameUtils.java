package com.prironor.main.modulereport.key;

import android.text.TextUtils;

import com.prironor.main.modulereport.reportbean.DelivReportBean;
import com.prironor.main.modulereport.reportbean.DisReportBean;
import com.prironor.main.modulereport.reportbean.DiscOrderGroupQueryBean;
import com.prironor.main.modulereport.reportbean.DiscStockReportBean;
import com.prironor.main.modulereport.reportbean.PaymentBean;
import com.prironor.main.modulereport.reportbean.RcvReportBean;
import com.prironor.main.modulereport.reportbean.RetentionOrderListBean;
import com.prironor.view.form.annotation.SmartColumn;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps a raw field name of a report row to its Chinese column title, as the report beans name it
 * in their @SmartColumn (the first bean naming a field wins), e.g. billDeptName to 开票部门.
 */
public class ReportKeyNameUtils {
    private static final Class<?>[] BEANS = {RcvReportBean.class, DelivReportBean.class, DisReportBean.class,
            DiscStockReportBean.class, DiscOrderGroupQueryBean.class, PaymentBean.class, RetentionOrderListBean.class};
    private static Map<String, String> keyNames;

    /**
     * The title of the field, or the key itself when no bean names it.
     */
    public static String getKeyName(String key) {
        if (keyNames == null) {
            Map<String, String> map = new HashMap<>();
            for (Class<?> bean : BEANS) {
                for (Field field : bean.getDeclaredFields()) {
                    SmartColumn column = field.getAnnotation(SmartColumn.class);
                    if (column != null && !map.containsKey(field.getName())) {
                        map.put(field.getName(), column.name());
                    }
                }
            }
            keyNames = map;
        }
        String keyName = keyNames.get(key);
        return TextUtils.isEmpty(keyName) ? key : keyName;
    }
}
