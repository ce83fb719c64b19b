// Stand-in for the transport-management server (the real one can't be had): goods boxes (packages).
package com.prironor.stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * packageInfo/*: boxes (table goodsBoxes: packageId, packageNo, packageStatus, discDeptId,
 * discPlaceName, insUser) and the orders that can be stowed in them (table goodsBoxOrders: orderId,
 * orderNo, discDeptName, itemDesc, itemQty, itemKgs, itemCbm, packageId, "" while in no box). A box
 * answers with its totals (orderCount, totalQty, totalKgs, totalCbm) computed from its orders.
 * Status codes as PackageStatus: 11601 plan, 11602 stowing, 11603 sealed, 11604 unsealed, 11605 done.
 */
final class GoodsBoxHandler {
    private static final String PLANN = "11601", STOWAGE = "11602", LOCKED = "11603", UNLOCKED = "11604", FINISH = "11605";

    static void register(StubServer s) {
        s.route("packageInfo/selectPackageHdrConditions", GoodsBoxHandler::list);
        s.route("packageInfo/deletePackageInfo", GoodsBoxHandler::delete);
        s.route("packageInfo/lockedPackage", GoodsBoxHandler::lock);
        s.route("packageInfo/insertPackageInfoBatch", GoodsBoxHandler::create);
        s.route("packageInfo/selectPackageInfoById", q -> Reply.ok(withOrders(q.state, box(q))));
        s.route("packageInfo/insertPackageDtl", GoodsBoxHandler::stow);
    }

    /** One page of the boxes whose destination contains discPlaceName, when sent; newest first. */
    private static Object list(Req q) {
        String dest = q.get("discPlaceName") == null ? "" : q.get("discPlaceName").trim();
        return Reply.list(q.state.table("goodsBoxes").stream()
                .filter(b -> String.valueOf(b.get("discPlaceName")).contains(dest))
                .map(b -> totals(q.state, b)).collect(Collectors.toList()), q);
    }

    private static Object delete(Req q) {
        Map<String, Object> box = box(q);
        orders(q.state, box).forEach(o -> o.put("packageId", ""));
        q.state.table("goodsBoxes").remove(box);
        return Reply.ok(null, "删除成功");
    }

    /** locked "1" seals a box that holds orders; "0" unseals a sealed one. */
    private static Object lock(Req q) {
        Map<String, Object> box = box(q);
        Object status = box.get("packageStatus");
        if ("0".equals(q.get("locked"))) {
            if (!LOCKED.equals(status)) {
                throw Reply.fail("货箱未封箱，不能解锁");
            }
            box.put("packageStatus", UNLOCKED);
            return Reply.ok(null, "解锁成功");
        }
        if (LOCKED.equals(status) || FINISH.equals(status)) {
            throw Reply.fail("货箱已封箱");
        }
        if (orders(q.state, box).isEmpty()) {
            throw Reply.fail("空货箱不能封箱");
        }
        box.put("packageStatus", LOCKED);
        return Reply.ok(null, "封箱成功");
    }

    /** packageCount new empty boxes (status plan) for the department named discPlaceName. */
    private static Object create(Req q) {
        Map<String, Object> dept = State.find(q.state.table("departments"), "deptName", q.get("discPlaceName"));
        int count = q.num("packageCount", 0);
        if (dept == null) {
            throw Reply.fail("下车网点不存在");
        }
        if (count < 1) {
            throw Reply.fail("货箱数量须大于0");
        }
        for (int i = 0; i < count; i++) {
            String id = q.state.newId();
            Map<String, Object> box = new LinkedHashMap<>();
            box.put("packageId", id);
            box.put("packageNo", "HX" + id);
            box.put("packageStatus", PLANN);
            box.put("discDeptId", dept.get("deptId"));
            box.put("discPlaceName", dept.get("deptName"));
            box.put("insUser", q.user.get("empName"));
            q.state.table("goodsBoxes").add(i, box);
        }
        return Reply.ok(null, "已生成" + count + "个货箱");
    }

    /** Puts the order with orderNo into the box: it must exist, be in no box and go where the box goes. */
    private static Object stow(Req q) {
        Map<String, Object> box = box(q);
        Map<String, Object> order = State.find(q.state.table("goodsBoxOrders"), "orderNo", q.get("orderNo"));
        if (LOCKED.equals(box.get("packageStatus")) || FINISH.equals(box.get("packageStatus"))) {
            throw Reply.fail("货箱已封箱，不能装箱");
        }
        if (order == null) {
            throw Reply.fail("运单不存在：" + q.get("orderNo"));
        }
        Map<String, Object> in = State.find(q.state.table("goodsBoxes"), "packageId", Reply.str(order.get("packageId")));
        if (in != null) {
            throw Reply.fail("运单已装入货箱" + in.get("packageNo"));
        }
        if (!String.valueOf(box.get("discPlaceName")).equals(order.get("discDeptName"))) {
            throw Reply.fail("运单到达网点与货箱下车网点不一致");
        }
        order.put("packageId", box.get("packageId"));
        if (PLANN.equals(box.get("packageStatus"))) {
            box.put("packageStatus", STOWAGE);
        }
        return Reply.ok(withOrders(q.state, box), "装箱成功");
    }

    private static Map<String, Object> box(Req q) {
        Map<String, Object> box = State.find(q.state.table("goodsBoxes"), "packageId", q.get("packageId"));
        if (box == null) {
            throw Reply.fail("货箱不存在");
        }
        return box;
    }

    private static List<Map<String, Object>> orders(State state, Map<String, Object> box) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : state.table("goodsBoxOrders")) {
            if (box.get("packageId").equals(o.get("packageId"))) {
                out.add(o);
            }
        }
        return out;
    }

    private static Map<String, Object> totals(State state, Map<String, Object> box) {
        List<Map<String, Object>> orders = orders(state, box);
        Map<String, Object> out = Reply.copy(box);
        out.put("orderCount", orders.size());
        out.put("totalQty", Math.round(sum(orders, "itemQty")));
        out.put("totalKgs", Math.round(sum(orders, "itemKgs") * 100) / 100.0);
        out.put("totalCbm", Math.round(sum(orders, "itemCbm") * 1000) / 1000.0);
        return out;
    }

    private static Map<String, Object> withOrders(State state, Map<String, Object> box) {
        Map<String, Object> out = totals(state, box);
        out.put("orders", orders(state, box).stream().map(o -> Reply.copy(o, "packageId")).collect(Collectors.toList()));
        return out;
    }

    private static double sum(List<Map<String, Object>> rows, String key) {
        return rows.stream().mapToDouble(r -> ((Number) r.get(key)).doubleValue()).sum();
    }
}
