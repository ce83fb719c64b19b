// Stand-in for the transport-management server (the real one can't be had): claims on waybills.
package com.prironor.stub.server;

import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * orderClaim/*: claims, table "orderClaims". claimStatus 17901 applied, 17902 cancelled, 17903
 * rejected, 17904 accepted, 17905 processing, 17906 finished. Only an applied claim can be
 * cancelled, accepted or rejected; only an accepted or processing one can be finished. The list is
 * asked for under the claim module's name (the name of menu Z.01.09).
 */
final class ClaimHandler {
    private static final Map<String, String> STATUS = new LinkedHashMap<>();

    static {
        STATUS.put("17901", "已申请");
        STATUS.put("17902", "已取消");
        STATUS.put("17903", "已驳回");
        STATUS.put("17904", "已受理");
        STATUS.put("17905", "处理中");
        STATUS.put("17906", "已结束");
    }

    static void register(StubServer s) {
        s.route("orderClaim/getOrderClaimList", ClaimHandler::list);
        s.route("orderClaim/getOrderClaimDtl", q -> Reply.ok(byId(q)));
        s.route("orderClaim/applyForClaim", ClaimHandler::apply);
        s.route("orderClaim/cancelApplyForClaim", q -> change(q, "revokeReason", "17902", "撤销成功", "17901"));
        s.route("orderClaim/acceptClaim", q -> change(q, "acceptRemark", "17904", "受理成功", "17901"));
        s.route("orderClaim/turnedDownApplyForClaim", q -> change(q, "acceptRemark", "17903", "驳回成功", "17901"));
        s.route("orderClaim/overOrderClaim", q -> change(q, null, "17906", "结单成功", "17904", "17905"));
    }

    /** By claimStatus (and orderNo), newest first, paged. */
    private static Object list(Req q) {
        Map<String, Object> menu = State.find(q.state.table("menus"), "permissionCode", "Z.01.09");
        if (menu == null || !menu.get("name").equals(q.get("module"))) {
            throw Reply.fail("查询模块错误：" + q.get("module"));
        }
        List<Map<String, Object>> rows = Reply.match(q.state.table("orderClaims"), q);
        rows.sort(Comparator.comparingLong((Map<String, Object> r) -> ((Number) r.get("applyTime")).longValue()).reversed());
        return Reply.list(rows, q);
    }

    private static Map<String, Object> byId(Req q) {
        Map<String, Object> row = State.find(q.state.table("orderClaims"), "claimId", q.get("claimId"));
        if (row == null) {
            throw Reply.fail("理赔单不存在");
        }
        return row;
    }

    /** A new applied claim on the waybill of orderNo. */
    private static Object apply(Req q) {
        Map<String, Object> order = OrderHdrHandler.byNo(q.state, q.get("orderNo"));
        if (q.get("claimReason") == null || q.get("claimReason").isEmpty()) {
            throw Reply.fail("请输入申请原因");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("claimId", q.state.newId());
        row.put("orderId", order.get("orderId"));
        row.put("orderNo", order.get("orderNo"));
        row.put("claimReason", q.get("claimReason"));
        row.put("claimStatus", "17901");
        row.put("claimStatusValue", STATUS.get("17901"));
        row.put("applyTime", System.currentTimeMillis());
        row.put("applyUserName", q.user.get("empName"));
        row.put("applyDeptName", q.user.get("deptName"));
        q.state.table("orderClaims").add(row);
        return Reply.ok(null, "申请成功");
    }

    /** Moves the claim from one of the from statuses to status, keeping the reason field sent. */
    private static Object change(Req q, String reasonField, String status, String done, String... from) {
        Map<String, Object> row = byId(q);
        if (!Arrays.asList(from).contains(Reply.str(row.get("claimStatus")))) {
            throw Reply.fail("理赔单" + STATUS.get(Reply.str(row.get("claimStatus"))) + "，不能操作");
        }
        if (reasonField != null) {
            row.put(reasonField, q.get(reasonField));
        }
        row.put("claimStatus", status);
        row.put("claimStatusValue", STATUS.get(status));
        row.put("updateTime", System.currentTimeMillis());
        return Reply.ok(null, done);
    }
}
