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
    /** Texts a waybill carries, empty when the seed or the pre-order gave none. */
    private static final String[] TEXTS = {"shipperTel", "shipperAddr", "consigneeTel", "consigneeAddr", "dlvrDeptNo",
            "itemPkgValue", "forFreeItem", "orderRemark", "customerRemark", "contractNo", "contractName", "bankNameValue",
            "bankAccount", "orderRefNo", "orderSales", "amountCodType", "hdType"};
    /** Amounts and counts a waybill carries, 0 when none was given. */
    private static final String[] NUMBERS = {"amountFreight", "amountCod", "amountCodFreight", "amountCodStuff", "amountShf",
            "amountJhf", "amountBzf", "amountBxf", "amountHdf", "amountDff", "amountYj", "amountTransfer", "amountTf", "amountXf",
            "amountOts1", "amountOts2", "amountOts3", "totalAmountXf", "totalAmountTf", "totalAmountHdf", "totalAmountXfyj",
            "prepayAmount", "hdCount"};

    static void register(StubServer s) {
        for (Map<String, Object> order : s.state().table("orders")) {
            complete(s.state(), order);
        }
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

    /**
     * Gives a seeded or converted waybill what a waybill has and its prints read, where it lacks
     * it: the billing and discharge departments' names, print names, phones and addresses (from
     * "departments"), the goods number (discharge department, waybill number, pieces), how the
     * freight is paid (by its totals), a plain service without receipt, and the other texts and
     * amounts empty.
     */
    static void complete(State state, Map<String, Object> order) {
        department(state, order, "bill");
        Map<String, Object> disc = department(state, order, "disc");
        order.putIfAbsent("destDeptName", order.get("discDeptName"));
        String orderNo = Reply.str(order.get("orderNo"));
        order.putIfAbsent("itemName", disc.get("deptNo") + "-" + orderNo.substring(Math.max(0, orderNo.length() - 4)) + "-"
                + order.get("itemQty"));
        for (String field : TEXTS) {
            order.putIfAbsent(field, "");
        }
        for (String field : NUMBERS) {
            order.putIfAbsent(field, 0L);
        }
        double xf = ((Number) order.get("totalAmountXf")).doubleValue(), tf = ((Number) order.get("totalAmountTf")).doubleValue();
        order.putIfAbsent("totalAmount", xf + tf);
        order.putIfAbsent("amountFreightPtValue", tf > 0 ? "提付" : "现付");
        order.putIfAbsent("serviceProductValue", "普通快运");
        order.putIfAbsent("serviceTypeValue", "标准");
        order.putIfAbsent("deliveryTypeValue", "自提");
        order.putIfAbsent("hdModeValue", "无");
        order.putIfAbsent("hdTypeValue", "无");
    }

    /** Fills the waybill's fields of its "bill" or "disc" department from that department, which it returns. */
    private static Map<String, Object> department(State state, Map<String, Object> order, String side) {
        Map<String, Object> dept = State.find(state.table("departments"), "deptId", Reply.str(order.get(side + "DeptId")));
        order.putIfAbsent(side + "DeptName", dept.get("deptName"));
        order.putIfAbsent(side + "PrintName", dept.get("printName"));
        order.putIfAbsent(side + "DeptTel", dept.get("deptTel"));
        order.putIfAbsent(side + "DeptAddr", dept.get("deptAddr"));
        return dept;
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
