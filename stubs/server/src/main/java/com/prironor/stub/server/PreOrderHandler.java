// Stand-in for the transport-management server (the real one can't be had): pre-orders.
package com.prironor.stub.server;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * preOrderHdr/...: the pre-orders (table "preOrders": PreOrderBean fields plus preOrderStatus and
 * preOrderDate, epoch ms). Seed rows without a date were booked today. Converting a pre-order
 * creates its waybill in "orders" and marks it accepted; seed rows already accepted get theirs at
 * start.
 */
final class PreOrderHandler {
    static final String TO_ACCEPT = "18901", HAS_ACCEPTED = "18902";

    static void register(StubServer s) {
        State state = s.state();
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        for (Map<String, Object> row : state.table("preOrders")) {
            row.putIfAbsent("preOrderDate", today + 60_000L * Long.parseLong(Reply.str(row.get("preOrderId"))));
            if (HAS_ACCEPTED.equals(row.get("preOrderStatus")) && row.get("orderId") == null) {
                accept(state, row, State.find(state.table("departments"), "deptId", "1"));
            }
        }
        s.route("preOrderHdr/selectPreOrderHdrList", PreOrderHandler::list);
        s.route("preOrderHdr/batchPreOrderHdrTransformOrder", PreOrderHandler::transform);
        s.route("preOrderHdr/selectPreOrderByShipperMobile", q -> Reply.ok(byMobile(q)));
        s.route("preOrderHdr/selectPreOrderHdrByPreOrderId", q -> Reply.ok(find(q, q.get("preOrderId"))));
    }

    /** contractNo, shipperMobile (its start), preOrderStatus and the preOrderDateBgn..End range; paged. */
    private static Object list(Req q) {
        String contractNo = q.get("contractNo"), mobile = q.get("shipperMobile"), status = q.get("preOrderStatus");
        long from = time(q.get("preOrderDateBgn"), Long.MIN_VALUE), to = time(q.get("preOrderDateEnd"), Long.MAX_VALUE);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : q.state.table("preOrders")) {
            long date = ((Number) row.get("preOrderDate")).longValue();
            if ((empty(contractNo) || contractNo.equals(row.get("contractNo")))
                    && (empty(mobile) || Reply.str(row.get("shipperMobile")).startsWith(mobile))
                    && (empty(status) || status.equals(row.get("preOrderStatus"))) && date >= from && date <= to) {
                out.add(row);
            }
        }
        return Reply.list(out, q);
    }

    /** The pre-orders still to accept whose shipper mobile starts with the one sent. */
    private static List<Map<String, Object>> byMobile(Req q) {
        String mobile = q.get("shipperMobile");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : q.state.table("preOrders")) {
            if (!empty(mobile) && TO_ACCEPT.equals(row.get("preOrderStatus"))
                    && Reply.str(row.get("shipperMobile")).startsWith(mobile)) {
                out.add(row);
            }
        }
        return out;
    }

    /** preOrderIds (repeated): all must wait for acceptance, or none is converted. */
    private static Object transform(Req q) {
        List<String> ids = q.form.get("preOrderIds");
        if (ids == null || ids.isEmpty()) {
            throw Reply.fail("请至少选择一条");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String id : ids) {
            Map<String, Object> row = find(q, id);
            if (!TO_ACCEPT.equals(row.get("preOrderStatus"))) {
                throw Reply.fail("预订单" + row.get("preOrderNo") + "已受理");
            }
            rows.add(row);
        }
        List<Object> orderNos = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            orderNos.add(accept(q.state, row, q.user).get("orderNo"));
        }
        return Reply.ok(orderNos, "转换成功");
    }

    /** Makes the pre-order's waybill (billed by the given user's or department's dept). */
    private static Map<String, Object> accept(State state, Map<String, Object> row, Map<String, Object> dept) {
        Map<String, Object> order = Reply.copy(row, "preOrderStatus", "preOrderStatusValue", "preOrderDate");
        String orderId = state.newId();
        order.put("orderId", orderId);
        order.put("orderNo", "YD" + orderId);
        order.put("orderStatus", "10801");
        order.put("orderStatusValue", "出发网点接单");
        order.put("orderDate", System.currentTimeMillis());
        order.put("billDeptId", dept.get("deptId"));
        order.put("billDeptName", dept.get("deptName"));
        order.put("amountXf", row.get("amountFreight"));
        OrderHdrHandler.complete(state, order);
        state.table("orders").add(order);
        row.put("preOrderStatus", HAS_ACCEPTED);
        row.put("preOrderStatusValue", "已受理");
        row.put("orderId", orderId);
        row.put("orderNo", order.get("orderNo"));
        return order;
    }

    private static Map<String, Object> find(Req q, String id) {
        Map<String, Object> row = State.find(q.state.table("preOrders"), "preOrderId", id);
        if (row == null) {
            throw Reply.fail("预订单不存在");
        }
        return row;
    }

    private static long time(String value, long otherwise) {
        return empty(value) ? otherwise : Long.parseLong(value.trim());
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }
}
