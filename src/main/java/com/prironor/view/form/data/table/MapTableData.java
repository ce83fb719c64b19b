package com.prironor.view.form.data.table;

import com.prironor.view.form.data.column.Column;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A table made of maps: one column per key of the first map, in its key order, titled with the key.
 */
public class MapTableData extends TableData<Object> {

    private MapTableData(String tableName, List<Object> t, List<Column> columns) {
        super(tableName, t, columns);
    }

    public static MapTableData create(String tableName, List<Object> mapList) {
        List<Object> rows = mapList == null ? new ArrayList<>() : mapList;
        List<Column> columns = new ArrayList<>();
        if (!rows.isEmpty() && rows.get(0) instanceof Map) {
            for (Object key : ((Map<?, ?>) rows.get(0)).keySet()) {
                List<Object> values = new ArrayList<>();
                for (Object row : rows) {
                    values.add(row instanceof Map ? ((Map<?, ?>) row).get(key) : null);
                }
                columns.add(new Column<>(String.valueOf(key), values));
            }
        }
        return new MapTableData(tableName, rows, columns);
    }
}
