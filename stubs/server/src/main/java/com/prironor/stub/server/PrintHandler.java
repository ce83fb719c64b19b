// Stand-in for the transport-management server (the real one can't be had): what the app prints and the records of its prints.
package com.prironor.stub.server;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The print data (OrderPrintBean) of one order or of several (orderIds joined by commas) from the
 * "orders" table, with the waybill's number as its barcode (orderBarNo); a voyage's list
 * (VoyageDtlPrintBean) with its orders from "voyages" (orderIds), sorted as listSortJson asks;
 * printRecord/batchAddPrintRecord keeps each record in "printRecords".
 */
final class PrintHandler {
    static void register(StubServer s) {
        s.route("orderHdr/PrintSelectOrderHdrById", q -> Reply.ok(order(q, q.get("orderId"))));
        s.route("orderHdr/printSelectOrderHdrByIds", PrintHandler::orders);
        s.route("voyage/selectShortBargeVoyageDtlList", PrintHandler::voyage);
        s.route("printRecord/batchAddPrintRecord", PrintHandler::record);
    }

    private static Map<String, Object> order(Req q, String orderId) {
        Map<String, Object> order = State.find(q.state.table("orders"), "orderId", orderId);
        if (order == null) {
            throw Reply.fail("运单不存在：" + orderId);
        }
        Map<String, Object> out = new LinkedHashMap<>(order);
        out.put("orderBarNo", order.get("orderNo"));
        return out;
    }

    private static Object orders(Req q) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String id : String.valueOf(q.get("orderIds")).split(",")) {
            rows.add(order(q, id.trim()));
        }
        return Reply.ok(rows);
    }

    private static Object voyage(Req q) {
        Map<String, Object> voyage = State.find(q.state.table("voyages"), "voyageId", q.get("voyageId"));
        if (voyage == null) {
            throw Reply.fail("车次不存在：" + q.get("voyageId"));
        }
        List<Map<String, Object>> orders = new ArrayList<>();
        long qty = 0;
        double freight = 0;
        for (Object id : (List<?>) voyage.get("orderIds")) {
            Map<String, Object> order = order(q, String.valueOf(id));
            orders.add(order);
            qty += ((Number) order.get("itemQty")).longValue();
            freight += ((Number) order.get("amountFreight")).doubleValue();
        }
        String sort = q.get("listSortJson");
        if (sort != null && !sort.isEmpty()) {
            List<Map<String, String>> keys = Reply.GSON.fromJson(sort, new TypeToken<List<Map<String, String>>>() {
            }.getType());
            for (int i = keys.size() - 1; i >= 0; i--) {
                String prop = keys.get(i).get("prop");
                Comparator<Map<String, Object>> by = Comparator.comparing(o -> String.valueOf(o.get(prop)));
                orders.sort("desc".equals(keys.get(i).get("sortType")) ? by.reversed() : by);
            }
        }
        Map<String, Object> out = Reply.copy(voyage, "orderIds");
        out.put("orderList", orders);
        out.put("totalQty", qty);
        out.put("totalInfoAmountFreight", freight);
        return Reply.ok(out);
    }

    private static Object record(Req q) {
        if (q.get("printRefId") == null || q.get("printRefId").isEmpty()) {
            throw Reply.fail("打印运单ID不能为空");
        }
        Map<String, Object> row = new LinkedHashMap<>(q.fields());
        row.put("printRecordId", q.state.newId());
        row.put("printUser", q.user.get("loginCode"));
        row.put("printTime", System.currentTimeMillis());
        q.state.table("printRecords").add(row);
        return Reply.ok(null, "添加成功");
    }
}
