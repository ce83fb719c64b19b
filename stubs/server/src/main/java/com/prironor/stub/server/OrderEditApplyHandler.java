// Stand-in for the transport-management server (the real one can't be had): waybill edit applications.
package com.prironor.stub.server;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * orderEditApply/*: applications to change a waybill, table "orderEditApplies". editStatus 18101
 * waiting, 18102 rejected, 18103 approved (its orderHdr fields are then written to the waybill),
 * 18104 cancelled; only a waiting one can be audited or cancelled.
 */
final class OrderEditApplyHandler {
    private static final Map<String, String> STATUS = new LinkedHashMap<>();

    static {
        STATUS.put("18101", "待审核");
        STATUS.put("18102", "已驳回");
        STATUS.put("18103", "已通过");
        STATUS.put("18104", "已撤销");
    }

    static void register(StubServer s) {
        s.route("orderEditApply/selectOrderEditApplyByConditions", OrderEditApplyHandler::list);
        s.route("orderEditApply/selectOrderEditApplyByEditId", q -> Reply.ok(byId(q)));
        s.route("orderEditApply/addOrderEditApply", OrderEditApplyHandler::add);
        s.route("orderEditApply/auditOrderEditApply", OrderEditApplyHandler::audit);
        s.route("orderEditApply/cancelOrderEditApply", OrderEditApplyHandler::cancel);
    }

    /** By orderNo (part of it) and apply time range (epoch ms), newest first, paged. */
    private static Object list(Req q) {
        String no = q.get("orderNo"), bgn = q.get("applyTimeBegin"), end = q.get("applyTimeEnd");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : q.state.table("orderEditApplies")) {
            long time = ((Number) row.get("applyTime")).longValue();
            if ((no == null || String.valueOf(row.get("orderNo")).contains(no))
                    && (bgn == null || bgn.isEmpty() || time >= Long.parseLong(bgn))
                    && (end == null || end.isEmpty() || time <= Long.parseLong(end))) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingLong((Map<String, Object> r) -> ((Number) r.get("applyTime")).longValue()).reversed());
        return Reply.list(rows, q);
    }

    private static Map<String, Object> byId(Req q) {
        Map<String, Object> row = State.find(q.state.table("orderEditApplies"), "editId", q.get("editId"));
        if (row == null) {
            throw Reply.fail("改单申请不存在");
        }
        return row;
    }

    /**
     * A new waiting application for the waybill of orderNo; orderHdr (JSON) holds the fields to
     * change, each listed in orderEditDtls as "field：old→new".
     */
    private static Object add(Req q) {
        Map<String, Object> order = OrderHdrHandler.byNo(q.state, q.get("orderNo"));
        Map<String, Object> changes = q.get("orderHdr") == null || q.get("orderHdr").isEmpty() ? new LinkedHashMap<>()
                : Reply.GSON.fromJson(q.get("orderHdr"), new TypeToken<LinkedHashMap<String, Object>>() {
        }.getType());
        List<Map<String, Object>> dtls = new ArrayList<>();
        changes.forEach((field, value) -> {
            Map<String, Object> dtl = new LinkedHashMap<>();
            dtl.put("fieldName", field);
            dtl.put("editContent", field + "：" + order.get(field) + "→" + value);
            dtls.add(dtl);
        });
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("editId", q.state.newId());
        row.put("orderId", order.get("orderId"));
        row.put("orderNo", order.get("orderNo"));
        row.put("applyTime", System.currentTimeMillis());
        row.put("applyDeptName", q.user.get("deptName"));
        row.put("applyUserName", q.user.get("empName"));
        row.put("editStatus", "18101");
        row.put("editStatusValue", STATUS.get("18101"));
        for (String field : new String[]{"applyReason", "amountGpf", "isLocked", "applyImgUrl"}) {
            row.put(field, q.get(field));
        }
        row.put("orderHdr", changes);
        row.put("orderEditDtls", dtls);
        q.state.table("orderEditApplies").add(row);
        return Reply.ok(null, "申请已提交");
    }

    private static Map<String, Object> waiting(Req q) {
        Map<String, Object> row = byId(q);
        if (!"18101".equals(row.get("editStatus"))) {
            throw Reply.fail("该申请已处理");
        }
        return row;
    }

    @SuppressWarnings("unchecked")
    private static Object audit(Req q) {
        Map<String, Object> row = waiting(q);
        String status = q.get("orderEditStatus");
        if (!"18102".equals(status) && !"18103".equals(status)) {
            throw Reply.fail("审核状态错误");
        }
        if ("18103".equals(status) && row.get("orderHdr") instanceof Map) {
            OrderHdrHandler.byId(q.state, Reply.str(row.get("orderId"))).putAll((Map<String, Object>) row.get("orderHdr"));
        }
        row.put("editStatus", status);
        row.put("editStatusValue", STATUS.get(status));
        row.put("auditUserName", q.user.get("empName"));
        row.put("editRemark", q.get("editRemark"));
        return Reply.ok(null, "审核成功");
    }

    private static Object cancel(Req q) {
        Map<String, Object> row = waiting(q);
        row.put("editStatus", "18104");
        row.put("editStatusValue", STATUS.get("18104"));
        return Reply.ok(null, "撤销成功");
    }
}
