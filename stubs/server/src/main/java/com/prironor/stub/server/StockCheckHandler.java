// Stand-in for the transport-management server (the real one can't be had): stock checks (盘点).
package com.prironor.stub.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * stockCheck/*: checks of a department's stock (table "stockChecks": stockId, stockNo, stockType 21001 send /
 * 21002 arrive, stockStatus 21101 plan / 21102 stocking / 21103 finished + stockStatusValue, stockDate,
 * stockDeptId/Name, stockUserName, stockMachine) and the tags counted in them (table "stockRecords": stockId,
 * orderBarNo, orderNo, orderId, scanUser, scanTime). What a check expects is the stock as the waybill tags
 * hold it (table "orderBarNos", see VoyageHandler): the tags in stock at the check's department (currentDeptId
 * there, isLoaded 0) that have arrived there (isArrived 1) for an arrive check, or not (0) for a send check.
 * Per waybill a check answers stockQty (expected) and realQty (counted); a waybill counted but not expected is
 * a surplus (stockOrderType 21201). The totals of a finished check are kept in its row as they were then.
 */
final class StockCheckHandler {
    static final String SEND = "21001", ARRIVE = "21002", PLAN = "21101", STOCKING = "21102", FINISH = "21103";
    private static final List<String> STATUS = Arrays.asList("计划", "盘点中", "盘点完成");

    static void register(StubServer s) {
        s.route("stockCheck/selectStockCheckHdrList", StockCheckHandler::list);
        s.route("stockCheck/addStockCheckHdr", StockCheckHandler::add);
        s.route("stockCheck/selectCheckDtl", q -> Reply.list(orders(q.state, check(q)), q));
        s.route("stockCheck/checkStockCheckHdr", StockCheckHandler::scan);
        s.route("stockCheck/overStockCheckHdr", StockCheckHandler::finish);
        s.route("stockCheck/selectStockRecordByOrderId", StockCheckHandler::tags);
    }

    /** The checks of stockType at the caller's department, newest first. */
    private static Object list(Req q) {
        return Reply.list(q.state.table("stockChecks").stream()
                .filter(c -> str(c, "stockType").equals(q.get("stockType")) && str(c, "stockDeptId").equals(str(q.user, "deptId")))
                .sorted(Comparator.comparingLong((Map<String, Object> c) -> ((Number) c.get("stockDate")).longValue()).reversed())
                .map(c -> view(q.state, c)).collect(Collectors.toList()), q);
    }

    /** A new check (plan) of the caller's department stock. */
    private static Object add(Req q) {
        if (!SEND.equals(q.get("stockType")) && !ARRIVE.equals(q.get("stockType"))) {
            throw Reply.fail("盘点类型错误");
        }
        String id = q.state.newId();
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("stockId", id);
        c.put("stockNo", "PD" + id);
        c.put("stockType", q.get("stockType"));
        c.put("stockDate", System.currentTimeMillis());
        c.put("stockDeptId", str(q.user, "deptId"));
        c.put("stockDeptName", str(q.user, "deptName"));
        c.put("stockUserName", str(q.user, "empName"));
        c.put("stockMachine", q.get("stockMachine"));
        status(c, PLAN);
        q.state.table("stockChecks").add(0, c);
        return Reply.ok(Collections.singletonMap("stockCheckHdr", view(q.state, c)));
    }

    /** Counts the tag orderBarNo; its waybill's row comes back. */
    private static Object scan(Req q) {
        Map<String, Object> c = open(q);
        String code = q.get("orderBarNo");
        Map<String, Object> tag = State.find(q.state.table("orderBarNos"), "orderBarNo", code);
        if (tag == null) {
            throw Reply.fail("标签号不存在：" + code);
        }
        if (records(q.state, c).stream().anyMatch(r -> code.equals(r.get("orderBarNo")))) {
            throw Reply.fail("该标签已盘点：" + code);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("stockId", c.get("stockId"));
        r.put("orderBarNo", code);
        r.put("orderNo", tag.get("orderNo"));
        r.put("orderId", tag.get("orderId"));
        r.put("scanUser", str(q.user, "empName"));
        r.put("scanTime", System.currentTimeMillis());
        q.state.table("stockRecords").add(r);
        status(c, STOCKING);
        return Reply.ok(orders(q.state, c).stream().filter(o -> o.get("orderNo").equals(tag.get("orderNo"))).findFirst().get());
    }

    /** Ends the check; its totals are kept as they are now. */
    private static Object finish(Req q) {
        Map<String, Object> c = open(q);
        c.putAll(view(q.state, c));
        status(c, FINISH);
        return Reply.ok(Collections.singletonList(c));
    }

    /** The tags of waybill orderId the check expects or counted, each with its scan state (21401 not counted). */
    private static Object tags(Req q) {
        Map<String, Object> c = check(q);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> tag : q.state.table("orderBarNos")) {
            boolean counted = counted(q.state, c, tag);
            if (str(tag, "orderId").equals(q.get("orderId")) && (counted || expected(c, tag))) {
                Map<String, Object> row = Reply.copy(tag, "currentDeptId", "voyageId", "isLoaded", "isArrived");
                row.put("stockId", c.get("stockId"));
                row.put("scanStatus", counted ? "21402" : "21401");
                row.put("scanStatusValue", counted ? "已盘点" : "未盘点");
                out.add(row);
            }
        }
        return Reply.list(out, q);
    }

    /** One row per waybill the check expects or counted (StockOrderBean). */
    private static List<Map<String, Object>> orders(State state, Map<String, Object> c) {
        Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
        for (Map<String, Object> tag : state.table("orderBarNos")) {
            boolean expected = expected(c, tag), counted = counted(state, c, tag);
            if (expected || counted) {
                Map<String, Object> row = rows.computeIfAbsent(str(tag, "orderNo"), no -> order(state, c, tag));
                row.put("stockQty", (int) row.get("stockQty") + (expected ? 1 : 0));
                row.put("realQty", (int) row.get("realQty") + (counted ? 1 : 0));
            }
        }
        rows.values().forEach(row -> {
            boolean surplus = (int) row.get("stockQty") == 0;
            row.put("stockOrderType", surplus ? "21201" : "21202");
            row.put("stockOrderTypeValue", surplus ? "盘盈" : "正常");
        });
        return new ArrayList<>(rows.values());
    }

    private static Map<String, Object> order(State state, Map<String, Object> c, Map<String, Object> tag) {
        Map<String, Object> order = State.find(state.table("orders"), "orderNo", str(tag, "orderNo"));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("stockId", c.get("stockId"));
        row.put("orderId", tag.get("orderId"));
        row.put("orderNo", tag.get("orderNo"));
        row.put("itemDesc", order == null ? "" : order.get("itemDesc"));
        row.put("itemQty", order == null ? 0 : order.get("itemQty"));
        row.put("stockQty", 0);
        row.put("realQty", 0);
        return row;
    }

    /** The check with its totals: rows, rows counted, pieces expected, pieces counted. */
    private static Map<String, Object> view(State state, Map<String, Object> c) {
        if (FINISH.equals(c.get("stockStatus"))) {
            return c;
        }
        List<Map<String, Object>> rows = orders(state, c);
        Map<String, Object> out = new LinkedHashMap<>(c);
        out.put("stockCount", rows.size());
        out.put("realCount", rows.stream().filter(r -> (int) r.get("realQty") > 0).count());
        out.put("stockQty", rows.stream().mapToInt(r -> (int) r.get("stockQty")).sum());
        out.put("realQty", rows.stream().mapToInt(r -> (int) r.get("realQty")).sum());
        return out;
    }

    private static boolean expected(Map<String, Object> c, Map<String, Object> tag) {
        return str(tag, "currentDeptId").equals(str(c, "stockDeptId")) && "0".equals(str(tag, "isLoaded"))
                && str(tag, "isArrived").equals(ARRIVE.equals(c.get("stockType")) ? "1" : "0");
    }

    private static boolean counted(State state, Map<String, Object> c, Map<String, Object> tag) {
        return records(state, c).stream().anyMatch(r -> str(tag, "orderBarNo").equals(r.get("orderBarNo")));
    }

    private static List<Map<String, Object>> records(State state, Map<String, Object> c) {
        return state.table("stockRecords").stream().filter(r -> c.get("stockId").equals(r.get("stockId"))).collect(Collectors.toList());
    }

    private static Map<String, Object> check(Req q) {
        Map<String, Object> c = State.find(q.state.table("stockChecks"), "stockId", q.get("stockId"));
        if (c == null) {
            throw Reply.fail("盘点不存在：" + q.get("stockId"));
        }
        return c;
    }

    /** The check of field stockId, which must not be finished. */
    private static Map<String, Object> open(Req q) {
        Map<String, Object> c = check(q);
        if (FINISH.equals(c.get("stockStatus"))) {
            throw Reply.fail("盘点已结束：" + c.get("stockNo"));
        }
        return c;
    }

    private static void status(Map<String, Object> c, String code) {
        c.put("stockStatus", code);
        c.put("stockStatusValue", STATUS.get(Integer.parseInt(code) - 21101));
    }

    private static String str(Map<String, Object> row, String key) {
        Object value = row == null ? null : row.get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
