// Stand-in for the transport-management server (the real one can't be had): delivery tasks.
package com.prironor.stub.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * deliveryerTask/*: the delivery tasks (table "deliveryTasks", DispatchCarHistoryBean; status 16301
 * 待出库 until outDelivery, then 16302 配送中) and the orders delivered (table "dispatchOrders":
 * deliveryId empty while the order waits for a task, isDelivery "1" once loaded on the task's
 * truck, signImgUrl the upload ids of its sign photos). A task's totals are those of its orders. An
 * order's tags are its number plus a 3-digit index, 001 to totalQty.
 */
final class DeliveryerTaskHandler {
    static final String LOADABLE = "16301", OUT = "16302";

    static void register(StubServer s) {
        s.route("deliveryerTask/selectDeliveryHdr", DeliveryerTaskHandler::tasks);
        s.route("deliveryerTask/selectDeliveryHdrByDeliverid", q -> Reply.ok(view(q.state, task(q.state, q.get("deliveryId")))));
        s.route("deliveryerTask/outDelivery", DeliveryerTaskHandler::outDelivery);
        s.route("deliveryerTask/selectDeliveryOrderHdr", DeliveryerTaskHandler::orders);
        s.route("deliveryerTask/loadDeliveryMobile", DeliveryerTaskHandler::load);
        s.route("deliveryerTask/createDeliveryerTaskMobile", DeliveryerTaskHandler::create);
        s.route("deliveryerTask/selectDeliveryDtlByEmployeeId", DeliveryerTaskHandler::mine);
        s.route("deliveryerTask/selectDeliveryDtlInfoByOrderIdAndDeliveryId", q -> Reply.ok(detail(order(q))));
        s.route("deliveryerTask/uploadImage", DeliveryerTaskHandler::uploadImage);
    }

    /** A page of the tasks whose status is in deliveryStatus (comma-separated), newest first. */
    private static Object tasks(Req q) {
        List<String> statuses = csv(q.get("deliveryStatus"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> task : q.state.table("deliveryTasks")) {
            if (statuses.isEmpty() || statuses.contains(Reply.str(task.get("deliveryStatus")))) {
                rows.add(view(q.state, task));
            }
        }
        rows.sort(Comparator.comparingLong(t -> -((Number) t.get("insTime")).longValue()));
        return Reply.list(rows, q);
    }

    /** Tasks leave loaded (16301 to 16302); their orders not loaded go back to waiting. */
    private static Object outDelivery(Req q) {
        List<String> ids = q.form.getOrDefault("deliveryIds", new ArrayList<>());
        if (ids.isEmpty()) {
            throw Reply.fail("请选择派车任务");
        }
        List<Map<String, Object>> tasks = new ArrayList<>();
        for (String id : ids) {
            Map<String, Object> task = task(q.state, id);
            if (!LOADABLE.equals(task.get("deliveryStatus"))) {
                throw Reply.fail("派车任务" + id + "不是待出库状态");
            }
            if (orders(q.state, id).stream().noneMatch(o -> "1".equals(o.get("isDelivery")))) {
                throw Reply.fail("派车任务" + id + "尚未装车，不能出库");
            }
            tasks.add(task);
        }
        for (Map<String, Object> task : tasks) {
            task.put("deliveryStatus", OUT);
            task.put("deliveryStatusValue", "配送中");
            for (Map<String, Object> order : orders(q.state, Reply.str(task.get("deliveryId")))) {
                if ("1".equals(order.get("isDelivery"))) {
                    order.put("dispatchCount", ((Number) order.get("dispatchCount")).longValue() + 1);
                } else {
                    order.put("deliveryId", "");
                }
            }
        }
        return Reply.ok(null, "出库成功");
    }

    /** The orders waiting for a task, with those of the task deliveryId; just one if orderNo (or a tag of it) is sent. */
    private static Object orders(Req q) {
        String deliveryId = q.get("deliveryId"), code = q.get("orderNo");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> order : q.state.table("dispatchOrders")) {
            String in = Reply.str(order.get("deliveryId"));
            if ((empty(in) || in.equals(deliveryId)) && (empty(code) || isOf(code.trim(), order))) {
                Map<String, Object> row = Reply.copy(order);
                List<Map<String, Object>> tags = new ArrayList<>();
                for (int i = 1; i <= qty(order); i++) {
                    tags.add(Collections.<String, Object>singletonMap("orderBarNo", String.format("%s%03d", order.get("orderNo"), i)));
                }
                row.put("orderBarNos", tags);
                row.put("itemQty", qty(order));
                rows.add(row);
            }
        }
        return Reply.list(rows, q);
    }

    /** orderNo: order numbers or tags, comma-separated; each puts its order on the task's truck. */
    private static Object load(Req q) {
        String deliveryId = q.get("deliveryId");
        Map<String, Object> task = task(q.state, deliveryId);
        if (!LOADABLE.equals(task.get("deliveryStatus"))) {
            throw Reply.fail("派车任务已出库，不能装车");
        }
        List<Map<String, Object>> hits = new ArrayList<>();
        for (String code : csv(q.get("orderNo"))) {
            Map<String, Object> order = null;
            for (Map<String, Object> o : q.state.table("dispatchOrders")) {
                order = order == null && isOf(code, o) ? o : order;
            }
            if (order == null) {
                throw Reply.fail("系统中没有此运单：" + code);
            }
            String in = Reply.str(order.get("deliveryId"));
            if (!empty(in) && !in.equals(deliveryId)) {
                throw Reply.fail("运单" + order.get("orderNo") + "已在其他派车任务中");
            }
            hits.add(order);
        }
        if (hits.isEmpty()) {
            throw Reply.fail("请选择要装车的运单");
        }
        for (Map<String, Object> order : hits) {
            order.put("deliveryId", deliveryId);
            order.put("isDelivery", "1");
        }
        return Reply.ok(null, "装车成功");
    }

    /** A new task (16301) of the waiting orders orderIds, the truck, the driver and the deliverers deliveryerIds. */
    private static Object create(Req q) {
        List<Map<String, Object>> orders = new ArrayList<>(), deliverers = new ArrayList<>();
        for (String id : csv(q.get("orderIds"))) {
            Map<String, Object> order = State.find(q.state.table("dispatchOrders"), "orderId", id);
            if (order == null || !empty(Reply.str(order.get("deliveryId")))) {
                throw Reply.fail(order == null ? "运单不存在" : "运单" + order.get("orderNo") + "已在派车任务中");
            }
            orders.add(order);
        }
        Map<String, Object> truck = State.find(q.state.table("trucks"), "truckCode", q.get("truckCode"));
        Map<String, Object> driver = State.find(q.state.table("drivers"), "driverId", q.get("driverId"));
        for (String id : csv(q.get("deliveryerIds"))) {
            deliverers.add(State.find(q.state.table("dispatchDeliverers"), "deliveryerId", id));
        }
        if (orders.isEmpty() || truck == null || driver == null || deliverers.isEmpty() || deliverers.contains(null)) {
            throw Reply.fail(orders.isEmpty() ? "请选择要派送的运单" : truck == null ? "请选择车辆" : driver == null ? "请选择司机" : "请选择配送员");
        }
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("deliveryId", q.state.newId());
        task.put("deliveryDeptId", q.user.get("deptId"));
        task.put("deliveryDeptName", q.user.get("deptName"));
        task.put("truckCode", truck.get("truckCode"));
        task.put("truckTypeValue", truck.get("truckTypeName"));
        for (String key : new String[]{"driverId", "driverName", "driverMobile"}) {
            task.put(key, driver.get(key));
        }
        for (String key : new String[]{"deliveryerId", "deliveryerName", "deliveryerMobile"}) {
            List<String> values = new ArrayList<>();
            deliverers.forEach(d -> values.add(Reply.str(d.get(key))));
            task.put(key.equals("deliveryerId") ? "deliveryerIds" : key, String.join(",", values));
        }
        task.put("deliveryStatus", LOADABLE);
        task.put("deliveryStatusValue", "待出库");
        task.put("insTime", System.currentTimeMillis());
        q.state.table("deliveryTasks").add(task);
        for (Map<String, Object> order : orders) {
            order.put("deliveryId", task.get("deliveryId"));
            order.put("isDelivery", "0");
        }
        return Reply.ok(view(q.state, task), "创建成功");
    }

    /** A page of the orders on the road (16302) with the caller among the deliverers; msg matches number, consignee or mobile. */
    private static Object mine(Req q) {
        String me = Reply.str(q.user.get("empId")), msg = q.get("msg");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> task : q.state.table("deliveryTasks")) {
            if (OUT.equals(task.get("deliveryStatus")) && csv(Reply.str(task.get("deliveryerIds"))).contains(me)) {
                for (Map<String, Object> order : orders(q.state, Reply.str(task.get("deliveryId")))) {
                    if (empty(msg) || Arrays.asList("orderNo", "consignee", "consigneeMobile").stream()
                            .anyMatch(k -> Reply.str(order.get(k)).contains(msg.trim()))) {
                        rows.add(order);
                    }
                }
            }
        }
        return Reply.list(rows, q);
    }

    /** signImgUrl: upload ids, comma-separated; they become the order's sign photos. */
    private static Object uploadImage(Req q) {
        Map<String, Object> order = order(q);
        List<String> ids = csv(q.get("signImgUrl"));
        if (ids.isEmpty()) {
            throw Reply.fail("请先选择签收图片");
        }
        for (String id : ids) {
            if (!q.state.files.containsKey(id)) {
                throw Reply.fail("签收图片不存在：" + id);
            }
        }
        order.put("signImgUrl", String.join(",", ids));
        return Reply.ok(null, "上传成功");
    }

    /** The order orderId of the task deliveryId. */
    private static Map<String, Object> order(Req q) {
        Map<String, Object> order = State.find(q.state.table("dispatchOrders"), "orderId", q.get("orderId"));
        if (order == null || empty(q.get("deliveryId")) || !q.get("deliveryId").equals(Reply.str(order.get("deliveryId")))) {
            throw Reply.fail("未找到该派送运单");
        }
        return order;
    }

    private static Map<String, Object> detail(Map<String, Object> order) {
        Map<String, Object> row = Reply.copy(order);
        row.put("itemPkgValue", order.get("itemPkg"));
        return row;
    }

    private static Map<String, Object> task(State state, String deliveryId) {
        Map<String, Object> task = State.find(state.table("deliveryTasks"), "deliveryId", deliveryId);
        if (task == null) {
            throw Reply.fail("派车任务不存在");
        }
        return task;
    }

    private static Map<String, Object> view(State state, Map<String, Object> task) {
        Map<String, Object> row = Reply.copy(task);
        long qty = 0;
        double kgs = 0, cbm = 0;
        for (Map<String, Object> order : orders(state, Reply.str(task.get("deliveryId")))) {
            qty += qty(order);
            kgs += ((Number) order.get("loadedKgs")).doubleValue();
            cbm += ((Number) order.get("loadedCbm")).doubleValue();
        }
        row.put("totalQty", qty);
        row.put("totalKgs", Math.round(kgs * 1000) / 1000.0);
        row.put("totalCbm", Math.round(cbm * 1000) / 1000.0);
        return row;
    }

    private static List<Map<String, Object>> orders(State state, String deliveryId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> order : state.table("dispatchOrders")) {
            if (deliveryId.equals(Reply.str(order.get("deliveryId")))) {
                out.add(order);
            }
        }
        return out;
    }

    /** True when code is the order's number or one of its tags. */
    private static boolean isOf(String code, Map<String, Object> order) {
        String no = Reply.str(order.get("orderNo"));
        if (code.equals(no)) {
            return true;
        }
        if (code.length() != no.length() + 3 || !code.startsWith(no) || !code.substring(no.length()).matches("\\d{3}")) {
            return false;
        }
        int index = Integer.parseInt(code.substring(no.length()));
        return index >= 1 && index <= qty(order);
    }

    private static long qty(Map<String, Object> order) {
        return ((Number) order.get("totalQty")).longValue();
    }

    private static List<String> csv(String text) {
        List<String> out = new ArrayList<>();
        for (String part : text == null ? new String[0] : text.split(",")) {
            if (!part.trim().isEmpty()) {
                out.add(part.trim());
            }
        }
        return out;
    }

    private static boolean empty(String text) {
        return text == null || text.isEmpty();
    }
}
