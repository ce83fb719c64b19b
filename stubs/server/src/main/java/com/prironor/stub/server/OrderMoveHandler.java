// Stand-in for the transport-management server (the real one can't be had): moves of waybill sub-units between departments.
package com.prironor.stub.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * orderMove/*: table "orderMoves" (orderMoveId, orderId, orderNo, orderBarNos joined by commas, moveQty,
 * outDeptId/Name, intoDeptId/Name, moveReason, moveStatus 1 submitted / 2 confirmed + moveStatusValue,
 * moveUser (loginCode), moveUserName, moveTime, sureUser, sureTime). The tags are the rows of "orderBarNos":
 * a tag can be moved while it is in stock at the caller's department (currentDeptId, isLoaded 0) and in
 * no submitted move; confirming a move makes its tags belong to the department they went into.
 */
final class OrderMoveHandler {
    private static final String SUBMITTED = "1", CONFIRMED = "2";

    static void register(StubServer s) {
        s.route("orderMove/selectOrderMoveByMoveUser", q -> Reply.list(moves(q, m -> q.user.get("loginCode").equals(m.get("moveUser"))), q));
        s.route("orderMove/selectOrderMoveByIntoDept", q -> Reply.list(moves(q, m -> SUBMITTED.equals(m.get("moveStatus"))
                && q.user.get("deptId").equals(m.get("intoDeptId"))), q));
        s.route("orderMove/selectOrderBarNoForMove", OrderMoveHandler::tags);
        s.route("orderMove/addOrderMove", OrderMoveHandler::add);
        s.route("orderMove/confirmOrderMove", OrderMoveHandler::confirm);
    }

    /** The matching moves, newest first. */
    private static List<Map<String, Object>> moves(Req q, java.util.function.Predicate<Map<String, Object>> which) {
        return q.state.table("orderMoves").stream().filter(which)
                .sorted(Comparator.comparing((Map<String, Object> m) -> ((Number) m.get("moveTime")).longValue()).reversed())
                .collect(Collectors.toList());
    }

    /** The movable tags of the waybill whose number (or one of whose tags) is orderNo. */
    private static Object tags(Req q) {
        String code = q.get("orderNo") == null ? "" : q.get("orderNo").trim();
        Map<String, Object> tag = State.find(q.state.table("orderBarNos"), "orderBarNo", code);
        Map<String, Object> order = State.find(q.state.table("orders"), "orderNo", tag == null ? code : Reply.str(tag.get("orderNo")));
        if (order == null) {
            throw Reply.fail("运单不存在：" + code);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : q.state.table("orderBarNos")) {
            if (order.get("orderNo").equals(t.get("orderNo")) && movable(q, t)) {
                out.add(Reply.copy(t, "currentDeptId", "voyageId", "isLoaded", "isArrived"));
            }
        }
        if (out.isEmpty()) {
            throw Reply.fail("该运单在本部门没有可移库的子单");
        }
        return Reply.ok(out);
    }

    private static Object add(Req q) {
        for (String field : new String[]{"intoDeptId", "orderId", "orderBarNos", "moveReason"}) {
            if (q.get(field) == null || q.get(field).trim().isEmpty()) {
                throw Reply.fail("缺少参数：" + field);
            }
        }
        Map<String, Object> into = State.find(q.state.table("departments"), "deptId", q.get("intoDeptId"));
        Map<String, Object> out = State.find(q.state.table("departments"), "deptId", Reply.str(q.user.get("deptId")));
        if (into == null || into == out) {
            throw Reply.fail("移入部门不能是本部门");
        }
        String[] codes = q.get("orderBarNos").split(",");
        for (String code : codes) {
            Map<String, Object> tag = State.find(q.state.table("orderBarNos"), "orderBarNo", code);
            if (tag == null || !q.get("orderId").equals(Reply.str(tag.get("orderId"))) || !movable(q, tag)) {
                throw Reply.fail("子单不可移库：" + code);
            }
        }
        Map<String, Object> order = State.find(q.state.table("orders"), "orderId", q.get("orderId"));
        Map<String, Object> move = new LinkedHashMap<>();
        move.put("orderMoveId", q.state.newId());
        move.put("orderId", q.get("orderId"));
        move.put("orderNo", order.get("orderNo"));
        move.put("orderBarNos", q.get("orderBarNos"));
        move.put("moveQty", codes.length);
        move.put("outDeptId", out.get("deptId"));
        move.put("outDeptName", out.get("deptName"));
        move.put("intoDeptId", into.get("deptId"));
        move.put("intoDeptName", into.get("deptName"));
        move.put("moveReason", q.get("moveReason"));
        status(move, SUBMITTED);
        move.put("moveUser", q.user.get("loginCode"));
        move.put("moveUserName", q.user.get("empName"));
        move.put("moveTime", System.currentTimeMillis());
        q.state.table("orderMoves").add(move);
        return Reply.ok(move);
    }

    /** The caller's department takes the goods of a submitted move into it. */
    private static Object confirm(Req q) {
        Map<String, Object> move = State.find(q.state.table("orderMoves"), "orderMoveId", q.get("orderMoveId"));
        if (move == null || !q.user.get("deptId").equals(move.get("intoDeptId"))) {
            throw Reply.fail("没有移入本部门的该移库记录");
        }
        if (!SUBMITTED.equals(move.get("moveStatus"))) {
            throw Reply.fail("该移库已入库");
        }
        for (String code : Reply.str(move.get("orderBarNos")).split(",")) {
            State.find(q.state.table("orderBarNos"), "orderBarNo", code).put("currentDeptId", move.get("intoDeptId"));
        }
        status(move, CONFIRMED);
        move.put("sureUser", q.user.get("loginCode"));
        move.put("sureTime", System.currentTimeMillis());
        return Reply.ok(null, "入库成功");
    }

    private static boolean movable(Req q, Map<String, Object> tag) {
        boolean moving = q.state.table("orderMoves").stream().anyMatch(m -> SUBMITTED.equals(m.get("moveStatus"))
                && ("," + m.get("orderBarNos") + ",").contains("," + tag.get("orderBarNo") + ","));
        return !moving && Reply.str(q.user.get("deptId")).equals(Reply.str(tag.get("currentDeptId")))
                && "0".equals(Reply.str(tag.get("isLoaded")));
    }

    private static void status(Map<String, Object> move, String code) {
        move.put("moveStatus", code);
        move.put("moveStatusValue", SUBMITTED.equals(code) ? "待入库" : "已入库");
    }
}
