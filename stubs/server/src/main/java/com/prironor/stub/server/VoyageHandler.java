// Stand-in for the transport-management server (the real one can't be had): voyages and the loading of waybills onto them.
package com.prironor.stub.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * voyage/*: voyages (VoyageLoadBean) and the waybill tags loaded onto them. Tables:
 * "voyages" (voyageId, voyageNo, transportId/No, load/discPlaceId+Name, truckCode, driverId1/Name1/Mobile1,
 * totalAmount, voyageRemark, voyageStatus + voyageStatusValue, sealStatus(+Value), isArrived(+Value),
 * insTime/voyageTime/transportTime/arrivedTime), "orders" (orderId, orderNo, itemDesc, itemPkg, itemQty,
 * itemKgs, itemCbm, bill/discDeptId+Name, shipper, consignee ...) and "orderBarNos", one row per tag
 * (orderBarNo = orderNo + 3-digit index, orderNo, orderId, currentDeptId, voyageId, isLoaded, isArrived).
 * A tag is in stock at a department while currentDeptId is that department and isLoaded is 0; it rides
 * voyage V while voyageId is V (isLoaded 1 from loading on). A voyage's totals count the tags it carries.
 */
final class VoyageHandler {
    static final String PLANN = "11401", STOWAGE = "11402", ON_PASSAGE = "11403";
    private static final List<String> STATUS = Arrays.asList("车次计划", "货物配载", "车次在途", "车次到车", "卸货完成");

    static void register(StubServer s) {
        s.route("voyage/selectVoyageByConditions", VoyageHandler::list);
        s.route("voyage/selectVoyageHdrByTransportNo", VoyageHandler::byTransportNo);
        s.route("voyage/addVoyageHdr", VoyageHandler::add);
        s.route("voyage/deleteVoyage", VoyageHandler::delete);
        s.route("voyage/confirmVoyage", VoyageHandler::confirm);
        s.route("voyage/selectOrderAndPackageForLoad", VoyageHandler::items);
        s.route("voyage/selectOrderAndPackageForLoad4Android", VoyageHandler::items);
        s.route("voyage/selectOderDtlByOrderNo", VoyageHandler::tagsOfOrder);
        s.route("voyage/loadOrderToVoyage", VoyageHandler::load);
        s.route("voyage/unloadOrderFromVoyage", VoyageHandler::unload);
    }

    /** Newest first; loadPlaceId, discPlaceId, discPlaceName (part of it) and voyageStatus (codes by commas) filter. */
    private static Object list(Req q) {
        Set<String> statuses = new LinkedHashSet<>(Arrays.asList(String.valueOf(q.get("voyageStatus")).split(",")));
        String name = q.get("discPlaceName");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> v : q.state.table("voyages")) {
            if (same(q, "loadPlaceId", v) && same(q, "discPlaceId", v) && (blank(name) || str(v, "discPlaceName").contains(name))
                    && (blank(q.get("voyageStatus")) || statuses.contains(str(v, "voyageStatus")))) {
                out.add(view(q.state, v));
            }
        }
        out.sort(Comparator.comparing((Map<String, Object> v) -> ((Number) v.get("insTime")).longValue()).reversed());
        return Reply.list(out, q);
    }

    /** type "1": voyages loading at the caller's department; "2": voyages bound for it. */
    private static Object byTransportNo(Req q) {
        String place = "2".equals(q.get("type")) ? "discPlaceId" : "loadPlaceId";
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> v : q.state.table("voyages")) {
            if (str(v, "transportNo").equals(q.get("transportNo")) && str(v, place).equals(str(q.user, "deptId"))) {
                out.add(view(q.state, v));
            }
        }
        return Reply.ok(out);
    }

    private static Object add(Req q) {
        for (String field : new String[]{"loadPlaceId", "discPlaceId", "truckCode", "driverName1"}) {
            if (blank(q.get(field))) {
                throw Reply.fail("缺少参数：" + field);
            }
        }
        String id = q.state.newId();
        long now = System.currentTimeMillis();
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("voyageId", id);
        v.put("voyageNo", "CC" + id);
        v.put("transportId", id);
        v.put("transportNo", "SNT" + id);
        v.put("loadPlaceName", deptName(q.state, q.get("loadPlaceId")));
        v.putAll(q.fields());
        v.put("discPlaceName", deptName(q.state, q.get("discPlaceId")));
        v.put("totalAmount", Math.round(Double.parseDouble(blank(q.get("totalAmount")) ? "0" : q.get("totalAmount"))));
        v.put("sealStatus", "");
        v.put("isArrived", "0");
        v.put("isArrivedValue", "未到车");
        v.put("insUser", str(q.user, "loginCode"));
        v.put("insTime", now);
        v.put("voyageTime", now);
        status(v, PLANN);
        q.state.table("voyages").add(v);
        return Reply.ok(view(q.state, v));
    }

    private static Object delete(Req q) {
        List<String> ids = q.form.getOrDefault("voyageIds", new ArrayList<>());
        for (String id : ids) {
            Map<String, Object> v = voyage(q.state, id);
            if (!PLANN.equals(str(v, "voyageStatus")) || !carried(q.state, id).isEmpty()) {
                throw Reply.fail("只能删除未配载的计划车次：" + v.get("voyageNo"));
            }
        }
        ids.forEach(id -> q.state.table("voyages").remove(voyage(q.state, id)));
        return Reply.ok(ids);
    }

    /** Departs: the voyage must be loading and carry something; it is sealed and on its way. */
    private static Object confirm(Req q) {
        Map<String, Object> v = loading(q);
        if (carried(q.state, str(v, "voyageId")).isEmpty()) {
            throw Reply.fail("未配载运单，不允许发空车");
        }
        for (String field : new String[]{"truckCode", "driverId1", "driverMobile1"}) {
            if (!blank(q.get(field))) {
                v.put(field, q.get(field));
            }
        }
        status(v, ON_PASSAGE);
        v.put("transportTime", System.currentTimeMillis());
        v.put("sealStatus", "11501");
        v.put("sealStatusValue", "已封签");
        return Reply.ok(Arrays.asList(str(v, "voyageId")));
    }

    /** The waybills with tags in stock at the load place or on the voyage (VoyageLoadingItemBean). */
    private static Object items(Req q) {
        Map<String, Object> v = voyage(q.state, q.get("voyageId"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> order : q.state.table("orders")) {
            Map<String, Object> row = item(q.state, v, order);
            if (((int) row.get("localQty")) + ((int) row.get("selectQty")) > 0) {
                out.add(row);
            }
        }
        return Reply.list(out, q);
    }

    private static Object tagsOfOrder(Req q) {
        order(q.state, q.get("orderNo"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> tag : tags(q.state, q.get("orderNo"))) {
            out.add(Reply.copy(tag, "orderNo", "orderId", "currentDeptId", "voyageId", "isArrived"));
        }
        return Reply.ok(out);
    }

    /** A tag code loads that tag; a waybill number (in orderBarNos or orderNos) loads all its tags in stock. */
    private static Object load(Req q) {
        Map<String, Object> v = loading(q);
        String id = str(v, "voyageId"), place = str(v, "loadPlaceId");
        List<Map<String, Object>> picked = new ArrayList<>();
        for (String code : values(q, "orderBarNos")) {
            Map<String, Object> tag = State.find(q.state.table("orderBarNos"), "orderBarNo", code);
            if (tag == null) {
                picked.addAll(stock(q.state, code, place));
            } else if (id.equals(str(tag, "voyageId")) && "1".equals(str(tag, "isLoaded"))) {
                throw Reply.fail("该标签已装车：" + code);
            } else if (!inStock(tag, place)) {
                throw Reply.fail("该标签不在本部门库存：" + code);
            } else {
                picked.add(tag);
            }
        }
        for (String code : values(q, "orderNos")) {
            picked.addAll(stock(q.state, code, place));
        }
        noPackages(q);
        if (picked.isEmpty()) {
            throw Reply.fail("标签号为空，请重试");
        }
        Set<String> orderNos = new LinkedHashSet<>();
        for (Map<String, Object> tag : picked) {
            tag.put("voyageId", id);
            tag.put("isLoaded", 1L);
            orderNos.add(str(tag, "orderNo"));
        }
        status(v, STOWAGE);
        double kgs = 0, cbm = 0;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String orderNo : orderNos) {
            Map<String, Object> order = order(q.state, orderNo), item = item(q.state, v, order), row = new LinkedHashMap<>();
            kgs += num(order, "itemKgs");
            cbm += num(order, "itemCbm");
            row.put("order_no", orderNo);
            row.put("item_desc", order.get("itemDesc"));
            row.put("item_pkg", order.get("itemPkg"));
            row.put("item_qty", order.get("itemQty"));
            row.put("localQty", item.get("localQty"));
            row.put("loadedQty", item.get("selectQty"));
            rows.add(row);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("totalKgs", kgs);
        result.put("totalCbm", cbm);
        result.put("orderHdrInfoList", rows);
        return Reply.ok(result);
    }

    /** Takes the given tags off the voyage back into stock; tags riding another voyage are left. */
    private static Object unload(Req q) {
        Map<String, Object> v = loading(q);
        String id = str(v, "voyageId");
        Set<String> orderNos = new LinkedHashSet<>();
        for (String code : values(q, "orderBarNos")) {
            Map<String, Object> tag = State.find(q.state.table("orderBarNos"), "orderBarNo", code);
            if (tag == null) {
                throw Reply.fail("标签号不存在：" + code);
            }
            if (id.equals(str(tag, "voyageId"))) {
                tag.put("voyageId", "");
                tag.put("isLoaded", 0L);
                orderNos.add(str(tag, "orderNo"));
            }
        }
        noPackages(q);
        if (orderNos.isEmpty()) {
            throw Reply.fail("没有可卸载的标签");
        }
        if (carried(q.state, id).isEmpty()) {
            status(v, PLANN);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        orderNos.forEach(no -> rows.add(item(q.state, v, order(q.state, no))));
        return Reply.ok(rows);
    }

    private static Map<String, Object> item(State state, Map<String, Object> v, Map<String, Object> order) {
        int local = 0, select = 0;
        List<String> codes = new ArrayList<>();
        for (Map<String, Object> tag : tags(state, str(order, "orderNo"))) {
            local += inStock(tag, str(v, "loadPlaceId")) ? 1 : 0;
            select += str(v, "voyageId").equals(str(tag, "voyageId")) ? 1 : 0;
            codes.add(str(tag, "orderBarNo"));
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("no", order.get("orderNo"));
        for (String field : new String[]{"orderNo", "orderId", "itemDesc", "itemPkg", "itemQty", "itemKgs", "itemCbm"}) {
            row.put(field, order.get(field));
        }
        row.put("localQty", local);
        row.put("selectQty", select);
        row.put("orderBarNos", codes);
        return row;
    }

    /** The voyage with its totals counted from the tags it carries. */
    private static Map<String, Object> view(State state, Map<String, Object> v) {
        Map<String, Object> out = new LinkedHashMap<>(v);
        List<Map<String, Object>> tags = carried(state, str(v, "voyageId"));
        Set<String> orderNos = new LinkedHashSet<>();
        tags.forEach(tag -> orderNos.add(str(tag, "orderNo")));
        double kgs = 0, cbm = 0;
        for (String orderNo : orderNos) {
            kgs += num(order(state, orderNo), "itemKgs");
            cbm += num(order(state, orderNo), "itemCbm");
        }
        out.put("totalOrder", orderNos.size());
        out.put("totalQty", tags.size());
        out.put("totalKgs", kgs);
        out.put("totalCbm", cbm);
        return out;
    }

    private static void status(Map<String, Object> v, String code) {
        v.put("voyageStatus", code);
        v.put("voyageStatusValue", STATUS.get(Integer.parseInt(code) - 11401));
    }

    /** The voyage of field voyageId, which must still be loading. */
    private static Map<String, Object> loading(Req q) {
        Map<String, Object> v = voyage(q.state, q.get("voyageId"));
        if (!PLANN.equals(str(v, "voyageStatus")) && !STOWAGE.equals(str(v, "voyageStatus"))) {
            throw Reply.fail("车次已发车，不可继续配载");
        }
        return v;
    }

    private static Map<String, Object> voyage(State state, String id) {
        Map<String, Object> v = State.find(state.table("voyages"), "voyageId", id);
        if (v == null) {
            throw Reply.fail("车次不存在：" + id);
        }
        return v;
    }

    private static Map<String, Object> order(State state, String orderNo) {
        Map<String, Object> order = State.find(state.table("orders"), "orderNo", orderNo);
        if (order == null) {
            throw Reply.fail("标签号不存在：" + orderNo);
        }
        return order;
    }

    /** The waybill's tags in stock at the place; none is an error. */
    private static List<Map<String, Object>> stock(State state, String orderNo, String place) {
        List<Map<String, Object>> out = new ArrayList<>();
        order(state, orderNo);
        tags(state, orderNo).stream().filter(tag -> inStock(tag, place)).forEach(out::add);
        if (out.isEmpty()) {
            throw Reply.fail("运单无可装库存：" + orderNo);
        }
        return out;
    }

    private static List<Map<String, Object>> tags(State state, String orderNo) {
        List<Map<String, Object>> out = new ArrayList<>();
        state.table("orderBarNos").stream().filter(tag -> orderNo.equals(str(tag, "orderNo"))).forEach(out::add);
        return out;
    }

    private static List<Map<String, Object>> carried(State state, String voyageId) {
        List<Map<String, Object>> out = new ArrayList<>();
        state.table("orderBarNos").stream().filter(tag -> voyageId.equals(str(tag, "voyageId"))).forEach(out::add);
        return out;
    }

    private static boolean inStock(Map<String, Object> tag, String place) {
        return place.equals(str(tag, "currentDeptId")) && "0".equals(str(tag, "isLoaded"));
    }

    private static String deptName(State state, String deptId) {
        Map<String, Object> dept = State.find(state.table("departments"), "deptId", deptId);
        return dept == null ? "" : str(dept, "deptName");
    }

    /** There are no packages here: a package number is unknown. */
    private static void noPackages(Req q) {
        if (!values(q, "packageNos").isEmpty()) {
            throw Reply.fail("包号不存在：" + values(q, "packageNos").get(0));
        }
    }

    /** The non-empty values of a repeated field. */
    private static List<String> values(Req q, String name) {
        List<String> out = new ArrayList<>();
        q.form.getOrDefault(name, new ArrayList<>()).stream().filter(s -> !blank(s)).forEach(out::add);
        return out;
    }

    private static boolean same(Req q, String field, Map<String, Object> row) {
        return blank(q.get(field)) || q.get(field).equals(str(row, field));
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String str(Map<String, Object> row, String key) {
        Object value = row == null ? null : row.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    private static double num(Map<String, Object> row, String key) {
        return row.get(key) instanceof Number ? ((Number) row.get(key)).doubleValue() : 0;
    }
}
