// Stand-in for the transport-management server (the real one can't be had): reverse settlements.
package com.prironor.stub.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * orderReverse/*: applications to reverse a waybill's settlement (table "orderReverses": reverseId,
 * reverseNo, orderId, orderNo, reverseStatus + reverseStatusValue, applyReason, applyTime, apply*,
 * audit*, cancelTime, rejectTime, rejectReason; times in ms). An application goes 19901 applied ->
 * 19902 canceled, 19903 audited or 19904 rejected; only an applied one may change. The detail joins
 * the waybill (table "orders") as orderHdr.
 */
final class ReverseHandler {
    static final String APPLIED = "19901", CANCELED = "19902", AUDITED = "19903", REJECTED = "19904";
    private static final Map<String, String> VALUES = new LinkedHashMap<>();

    static {
        VALUES.put(APPLIED, "已申请");
        VALUES.put(CANCELED, "已取消");
        VALUES.put(AUDITED, "已审核");
        VALUES.put(REJECTED, "已驳回");
    }

    static void register(StubServer s) {
        s.route("orderReverse/selectOrderReverseList", ReverseHandler::list);
        s.route("orderReverse/addOrderReverse", ReverseHandler::add);
        s.route("orderReverse/selectOrderReverseById", ReverseHandler::detail);
        s.route("orderReverse/cancelOrderReverseById", q -> change(q, CANCELED, "cancelTime", "已撤销申请"));
        s.route("orderReverse/auditOrderReverseById", q -> change(q, AUDITED, "auditTime", "审核成功"));
        s.route("orderReverse/returnOrderReverseById", q -> change(q, REJECTED, "rejectTime", "已驳回申请"));
    }

    /** The applications with the status (and waybill number) sent, newest first, a page of them. */
    private static Object list(Req q) {
        List<Map<String, Object>> rows = new ArrayList<>(Reply.match(q.state.table("orderReverses"), q));
        rows.sort(Comparator.comparingLong(r -> -((Number) r.get("applyTime")).longValue()));
        return Reply.list(rows, q);
    }

    private static Object add(Req q) {
        String orderNo = q.get("orderNo"), reason = q.get("applyReason");
        if (orderNo == null || orderNo.isEmpty() || reason == null || reason.isEmpty()) {
            throw Reply.fail("请输入运单号和申请原因");
        }
        Map<String, Object> order = State.find(q.state.table("orders"), "orderNo", orderNo);
        if (order == null) {
            throw Reply.fail("运单" + orderNo + "不存在");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        String id = q.state.newId();
        row.put("reverseId", id);
        row.put("reverseNo", "FJ" + id);
        row.put("orderId", order.get("orderId"));
        row.put("orderNo", orderNo);
        row.put("reverseStatus", APPLIED);
        row.put("reverseStatusValue", VALUES.get(APPLIED));
        row.put("applyReason", reason);
        row.put("applyTime", System.currentTimeMillis());
        row.put("applyUser", q.user.get("userId"));
        row.put("applyUserName", q.user.get("empName"));
        row.put("applyDeptId", q.user.get("deptId"));
        row.put("applyDeptName", q.user.get("deptName"));
        q.state.table("orderReverses").add(row);
        return Reply.ok(id, "申请成功");
    }

    private static Map<String, Object> find(Req q) {
        Map<String, Object> row = State.find(q.state.table("orderReverses"), "reverseId", q.get("reverseId"));
        if (row == null) {
            throw Reply.fail("反结算申请不存在");
        }
        return row;
    }

    /** ReverseOrderBean: {orderHdr: the waybill, orderReverse: the application}. */
    private static Object detail(Req q) {
        Map<String, Object> row = find(q), out = new LinkedHashMap<>();
        out.put("orderHdr", State.find(q.state.table("orders"), "orderNo", Reply.str(row.get("orderNo"))));
        out.put("orderReverse", row);
        return Reply.ok(out);
    }

    private static Object change(Req q, String status, String timeKey, String msg) {
        Map<String, Object> row = find(q);
        if (!APPLIED.equals(row.get("reverseStatus"))) {
            throw Reply.fail("反结算申请" + row.get("reverseNo") + VALUES.get(Reply.str(row.get("reverseStatus"))) + "，不能再操作");
        }
        if (REJECTED.equals(status)) {
            row.put("rejectReason", q.get("rejectReason"));
        }
        if (AUDITED.equals(status)) {
            row.put("auditUser", q.user.get("userId"));
            row.put("auditUserName", q.user.get("empName"));
            row.put("auditDeptId", q.user.get("deptId"));
            row.put("auditDeptName", q.user.get("deptName"));
        }
        row.put("reverseStatus", status);
        row.put("reverseStatusValue", VALUES.get(status));
        row.put(timeKey, System.currentTimeMillis());
        return Reply.ok(null, msg);
    }
}
