// Stand-in for the transport-management server (the real one can't be had): waybills (order headers).
package com.prironor.stub.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * orderHdr/*: the waybills of table "orders" (fields of OrderBean, OrderDetailsBean and
 * OrderPrintBean). A deleted waybill keeps its row with deleteFlag "1" and is found no more.
 */
final class OrderHdrHandler {
    static void register(StubServer s) {
        s.route("orderHdr/selectOrderHdrList", OrderHdrHandler::list);
        s.route("orderHdr/deleteOrderHdr", OrderHdrHandler::delete);
        s.route("orderHdr/selectOrderHdrByOrderNo", q -> Reply.ok(byNo(q.state, q.get("orderNo"))));
    }

    /** The live waybill with this number, or a failure. */
    static Map<String, Object> byNo(State state, String orderNo) {
        Map<String, Object> order = live(State.find(state.table("orders"), "orderNo", orderNo));
        if (order == null) {
            throw Reply.fail("运单不存在：" + orderNo);
        }
        return order;
    }

    static Map<String, Object> byId(State state, String orderId) {
        Map<String, Object> order = live(State.find(state.table("orders"), "orderId", orderId));
        if (order == null) {
            throw Reply.fail("运单不存在");
        }
        return order;
    }

    private static Map<String, Object> live(Map<String, Object> order) {
        return order == null || "1".equals(Reply.str(order.get("deleteFlag"))) ? null : order;
    }

    /**
     * By orderNo or orderRefNo when either is sent; otherwise by shipper, consignee (parts of the
     * name or mobile), billing and discharge department and the order date range (epoch ms).
     * Newest first, paged.
     */
    private static Object list(Req q) {
        List<Map<String, Object>> rows = new ArrayList<>();
        String orderNo = q.get("orderNo"), refNo = q.get("orderRefNo");
        boolean byNumber = !empty(orderNo) || !empty(refNo);
        for (Map<String, Object> o : q.state.table("orders")) {
            if (live(o) == null) {
                continue;
            }
            boolean hit = byNumber
                    ? (empty(orderNo) || orderNo.equals(o.get("orderNo"))) && (empty(refNo) || refNo.equals(o.get("orderRefNo")))
                    : part(q, o, "shipper") && part(q, o, "shipperMobile") && part(q, o, "consignee") && part(q, o, "consigneeMobile")
                    && same(q, o, "billDeptId") && same(q, o, "discDeptId") && inDates(q, date(o));
            if (hit) {
                rows.add(o);
            }
        }
        rows.sort(Comparator.comparingLong(OrderHdrHandler::date).reversed());
        return Reply.list(rows, q);
    }

    /** The order date (epoch ms); a waybill another area made without one counts as 0. */
    private static long date(Map<String, Object> o) {
        return o.get("orderDate") instanceof Number ? ((Number) o.get("orderDate")).longValue() : 0;
    }

    private static boolean inDates(Req q, long date) {
        String bgn = q.get("orderDateBgn"), end = q.get("orderDateEnd");
        return (empty(bgn) || date >= Long.parseLong(bgn)) && (empty(end) || date <= Long.parseLong(end));
    }

    private static boolean part(Req q, Map<String, Object> o, String field) {
        String value = q.get(field);
        return empty(value) || String.valueOf(o.get(field)).contains(value);
    }

    private static boolean same(Req q, Map<String, Object> o, String field) {
        String value = q.get(field);
        return empty(value) || value.equals(Reply.str(o.get(field)));
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    /** Marks each waybill of "ids" deleted with the reason; nothing is deleted if one is unknown. */
    private static Object delete(Req q) {
        List<String> ids = q.form.get("ids");
        if (ids == null || ids.isEmpty()) {
            throw Reply.fail("请选择要删除的运单");
        }
        if (empty(q.get("deleteReason"))) {
            throw Reply.fail("删除原因不能为空");
        }
        List<Map<String, Object>> orders = new ArrayList<>();
        for (String id : ids) {
            orders.add(byId(q.state, id));
        }
        for (Map<String, Object> o : orders) {
            o.put("deleteFlag", "1");
            o.put("deleteReason", q.get("deleteReason"));
            o.put("deleteUser", q.user.get("loginCode"));
        }
        return Reply.ok(null, "删除成功");
    }
}
