// Stand-in for the transport-management server (the real one can't be had): renounced goods.
package com.prironor.stub.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * orderRenounce/*: applications to renounce (give up) the goods of a waybill (table "renounces":
 * RenounceOrderBean fields, the waybill's copied in). An application goes 18701 applied -> 18702
 * canceled, 18703 rejected (with a reason) or 18704 audited; only an applied one may change.
 */
final class RenounceHandler {
    static final String APPLIED = "18701", CANCELED = "18702", REJECTED = "18703", AUDITED = "18704";
    private static final Map<String, String> VALUES = new LinkedHashMap<>();
    private static final String[] WAYBILL = {"orderId", "orderNo", "shipper", "shipperMobile", "consignee", "consigneeMobile",
            "itemDesc", "itemPkg", "itemPkgValue", "itemQty", "itemKgs", "itemCbm", "amountCod", "amountFreight"};

    static {
        VALUES.put(APPLIED, "已申请");
        VALUES.put(CANCELED, "已取消");
        VALUES.put(REJECTED, "已驳回");
        VALUES.put(AUDITED, "已审核");
    }

    static void register(StubServer s) {
        s.route("orderRenounce/selectOrderRenounceList", RenounceHandler::list);
        s.route("orderRenounce/selectOrderRenounceById", q -> Reply.ok(view(find(q))));
        s.route("orderRenounce/addOrderRenounce", RenounceHandler::add);
        s.route("orderRenounce/cancelOrderRenounceById", q -> change(q, CANCELED, "撤销成功"));
        s.route("orderRenounce/auditOrderRenounceById", q -> change(q, AUDITED, "审核成功"));
        s.route("orderRenounce/returnOrderRenounceById", q -> {
            if (empty(q.get("rejectReason"))) {
                throw Reply.fail("请填写驳回原因");
            }
            find(q).put("rejectReason", q.get("rejectReason"));
            return change(q, REJECTED, "驳回成功");
        });
    }

    /** One status (renounceStatus), newest application first, a page of it. */
    private static Object list(Req q) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : q.state.table("renounces")) {
            if (empty(q.get("renounceStatus")) || q.get("renounceStatus").equals(Reply.str(row.get("renounceStatus")))) {
                out.add(view(row));
            }
        }
        out.sort(Comparator.comparingLong(r -> -((Number) r.get("applyTime")).longValue()));
        return Reply.list(out, q);
    }

    /** A new application for a known waybill that has none applied or audited. */
    private static Object add(Req q) {
        if (empty(q.get("orderNo")) || empty(q.get("applyReason"))) {
            throw Reply.fail("请填写运单号和申请原因");
        }
        Map<String, Object> order = State.find(q.state.table("orders"), "orderNo", q.get("orderNo").trim());
        if (order == null) {
            throw Reply.fail("运单不存在：" + q.get("orderNo"));
        }
        for (Map<String, Object> row : q.state.table("renounces")) {
            String status = Reply.str(row.get("renounceStatus"));
            if (order.get("orderNo").equals(row.get("orderNo")) && (APPLIED.equals(status) || AUDITED.equals(status))) {
                throw Reply.fail("运单" + order.get("orderNo") + "已有弃货申请");
            }
        }
        Map<String, Object> row = new LinkedHashMap<>();
        String id = q.state.newId();
        row.put("renounceId", id);
        row.put("renounceNo", "QH" + id);
        for (String key : WAYBILL) {
            row.put(key, order.containsKey(key) ? order.get(key) : key.startsWith("amount") ? 0 : "");
        }
        if (!order.containsKey("amountFreight") && order.get("totalFreight") != null) {
            row.put("amountFreight", order.get("totalFreight"));
        }
        row.put("renounceStatus", APPLIED);
        row.put("applyReason", q.get("applyReason"));
        row.put("applyTime", System.currentTimeMillis());
        row.put("applyUser", q.user.get("empName"));
        row.put("applyDeptId", q.user.get("deptId"));
        row.put("applyDeptName", q.user.get("deptName"));
        row.put("returnDeptId", order.get("billDeptId"));
        row.put("returnDeptName", order.get("billDeptName"));
        row.put("rejectReason", "");
        q.state.table("renounces").add(row);
        return Reply.ok(id, "申请成功");
    }

    private static Object change(Req q, String status, String msg) {
        Map<String, Object> row = find(q);
        if (!APPLIED.equals(row.get("renounceStatus"))) {
            throw Reply.fail("弃货申请" + VALUES.get(Reply.str(row.get("renounceStatus"))) + "，不能再操作");
        }
        row.put("renounceStatus", status);
        return Reply.ok(null, msg);
    }

    private static Map<String, Object> find(Req q) {
        Map<String, Object> row = State.find(q.state.table("renounces"), "renounceId", q.get("renounceId"));
        if (row == null) {
            throw Reply.fail("弃货申请不存在");
        }
        return row;
    }

    private static Map<String, Object> view(Map<String, Object> row) {
        Map<String, Object> out = new LinkedHashMap<>(row);
        out.put("renounceStatusValue", VALUES.get(Reply.str(row.get("renounceStatus"))));
        return out;
    }

    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
