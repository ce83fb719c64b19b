// Stand-in for the transport-management server (the real one can't be had): the arrival of voyages and the signing in of goods.
package com.prironor.stub.server;

import static com.prironor.stub.server.VoyageHandler.blank;
import static com.prironor.stub.server.VoyageHandler.str;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * arriveManage/*: the voyages of table "voyages" bound for a department (ArriveVoyageBean), their
 * arrival (11403 ON_PASSAGE -> 11404 ARRIVE -> dischargeComplete 11405 FINISH) and unsealing, and
 * the signing in of the tags of "orderBarNos" that the loading side put on them. Signing a tag in
 * puts it in stock at the destination (isArrived 1, currentDeptId, isLoaded 0); in a voyage it is
 * also marked arrivedVoyageId. A voyage's rows are the waybills it carries (loadQty: their tags
 * riding it) or brought in (arrivedQty: their tags signed in from it). A tag that does not ride the
 * voyage is surplus ("该运单属于多货") when its waybill is bound for the destination and misrouted
 * ("该运单属于串货") when not; without a voyage only a waybill bound elsewhere is misrouted.
 */
final class ArriveHandler {
    static final String ON_PASSAGE = "11403", ARRIVE = "11404", FINISH = "11405", SEALED = "11501";

    static void register(StubServer s) {
        s.route("arriveManage/selectVoyageHdrList", ArriveHandler::list);
        s.route("arriveManage/updateVoyageArrivedByVoyageId", ArriveHandler::arrived);
        s.route("arriveManage/updateVoyageUnSealByVoyageId", ArriveHandler::unseal);
        s.route("arriveManage/selectOrderSignListByVoyageIdAndIsArrived", ArriveHandler::voyageRows);
        s.route("arriveManage/selectOrderSignList", ArriveHandler::plainRows);
        s.route("arriveManage/arrivedSign", ArriveHandler::sign);
        s.route("arriveManage/dischargeComplete", ArriveHandler::discharge);
        s.route("arriveManage/selectTransOrderDtlListByVoyageIdAndOrderId", ArriveHandler::tagsOfRow);
    }

    /**
     * Bound for discPlaceId (the caller's department if none is sent); loadPlaceId, loadPlaceName
     * (part of it), truckCode and voyageStatus (codes by commas) filter. Latest departure first.
     */
    private static Object list(Req q) {
        List<String> statuses = Arrays.asList(String.valueOf(q.get("voyageStatus")).split(","));
        String dest = blank(q.get("discPlaceId")) ? str(q.user, "deptId") : q.get("discPlaceId"), from = q.get("loadPlaceName");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> v : q.state.table("voyages")) {
            if (dest.equals(str(v, "discPlaceId")) && VoyageHandler.same(q, "loadPlaceId", v) && VoyageHandler.same(q, "truckCode", v)
                    && (blank(from) || str(v, "loadPlaceName").contains(from)) && (blank(q.get("voyageStatus")) || statuses.contains(str(v, "voyageStatus")))) {
                out.add(view(q.state, v));
            }
        }
        out.sort(Comparator.comparing((Map<String, Object> v) -> VoyageHandler.num(v, "transportTime")).reversed());
        return Reply.list(out, q);
    }

    /** The voyage with its load totals and the waybills (discOrder) and tags (discCount) signed in from it. */
    static Map<String, Object> view(State state, Map<String, Object> v) {
        Map<String, Object> out = VoyageHandler.view(state, v);
        Set<String> orderNos = new LinkedHashSet<>();
        int count = 0;
        for (Map<String, Object> tag : state.table("orderBarNos")) {
            if (signedOn(tag, str(v, "voyageId"))) {
                count++;
                orderNos.add(str(tag, "orderNo"));
            }
        }
        out.put("discOrder", orderNos.size());
        out.put("discCount", count);
        return out;
    }

    /** The voyages on their way have arrived. */
    private static Object arrived(Req q) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : q.form.getOrDefault("voyageIds", new ArrayList<>())) {
            Map<String, Object> v = VoyageHandler.voyage(q.state, id);
            if (!ON_PASSAGE.equals(str(v, "voyageStatus"))) {
                throw Reply.fail("车次不在途，不能确认到车：" + v.get("voyageNo"));
            }
            VoyageHandler.status(v, ARRIVE);
            v.put("isArrived", "1");
            v.put("isArrivedValue", "已到车");
            v.put("arrivedTime", System.currentTimeMillis());
            out.add(view(q.state, v));
        }
        return Reply.ok(out);
    }

    /** The sealed voyages are unsealed. */
    private static Object unseal(Req q) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : q.form.getOrDefault("voyageIds", new ArrayList<>())) {
            Map<String, Object> v = VoyageHandler.voyage(q.state, id);
            if (!SEALED.equals(str(v, "sealStatus"))) {
                throw Reply.fail("车次未封签：" + v.get("voyageNo"));
            }
            v.put("sealStatus", "11502");
            v.put("sealStatusValue", "已解封");
            out.add(view(q.state, v));
        }
        return Reply.ok(out);
    }

    /** The waybills the voyage carries or brought in, a page of them. */
    private static Object voyageRows(Req q) {
        Map<String, Object> v = VoyageHandler.voyage(q.state, q.get("voyageId"));
        String id = str(v, "voyageId");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> order : q.state.table("orders")) {
            if (VoyageHandler.tags(q.state, str(order, "orderNo")).stream().anyMatch(t -> id.equals(str(t, "voyageId")) || signedOn(t, id))) {
                out.add(row(q.state, order, id, str(v, "discPlaceId")));
            }
        }
        return Reply.list(out, q);
    }

    /** Without a voyage: the waybills with tags that are bound for the caller's department. */
    private static Object plainRows(Req q) {
        String dept = str(q.user, "deptId");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> order : q.state.table("orders")) {
            if (dept.equals(str(order, "discDeptId")) && !VoyageHandler.tags(q.state, str(order, "orderNo")).isEmpty()) {
                out.add(row(q.state, order, "", dept));
            }
        }
        return Reply.list(out, q);
    }

    /**
     * Signs in the tag or waybill of each line of transOrderDtlListJson (orderBarNo) and the tags of
     * the voyage's waybills of voyageDtlListJson (orderNo); answers the rows of the waybills signed,
     * and in msg whether they were surplus or misrouted.
     */
    private static Object sign(Req q) {
        String id = blank(q.get("voyageId")) ? "" : q.get("voyageId"), dest = str(q.user, "deptId");
        if (!id.isEmpty()) {
            Map<String, Object> v = VoyageHandler.voyage(q.state, id);
            if (FINISH.equals(str(v, "voyageStatus"))) {
                throw Reply.fail("车次已卸货完成，不能签收：" + v.get("voyageNo"));
            } else if (!ON_PASSAGE.equals(str(v, "voyageStatus")) && !ARRIVE.equals(str(v, "voyageStatus"))) {
                throw Reply.fail("车次未发车，不能签收：" + v.get("voyageNo"));
            }
            dest = str(v, "discPlaceId");
        }
        List<Map<String, Object>> picked = new ArrayList<>();
        for (Map<String, Object> line : lines(q, "transOrderDtlListJson")) {
            String code = str(line, "orderBarNo");
            if (blank(code)) {
                throw Reply.fail("包号不存在：" + str(line, "packageNo"));
            }
            Map<String, Object> tag = State.find(q.state.table("orderBarNos"), "orderBarNo", code);
            if (tag != null && signedAt(tag, dest)) {
                throw Reply.fail("该标签已签收：" + code);
            } else if (tag != null) {
                picked.add(tag);
            } else {
                String to = dest;
                List<Map<String, Object>> open = VoyageHandler.tags(q.state, str(VoyageHandler.order(q.state, code), "orderNo")).stream()
                        .filter(t -> !signedAt(t, to)).collect(Collectors.toList());
                List<Map<String, Object>> riding = open.stream().filter(t -> !id.isEmpty() && id.equals(str(t, "voyageId"))).collect(Collectors.toList());
                if (open.isEmpty()) {
                    throw Reply.fail("该运单已签收：" + code);
                }
                picked.addAll(riding.isEmpty() ? open : riding);
            }
        }
        for (Map<String, Object> line : lines(q, "voyageDtlListJson")) {
            if (blank(str(line, "orderNo"))) {
                throw Reply.fail("包号不存在：" + str(line, "packageNo"));
            }
            VoyageHandler.order(q.state, str(line, "orderNo"));
            for (Map<String, Object> t : VoyageHandler.tags(q.state, str(line, "orderNo"))) {
                if (!id.isEmpty() && id.equals(str(t, "voyageId")) && !signedOn(t, id)) {
                    picked.add(t);
                }
            }
        }
        if (picked.isEmpty()) {
            throw Reply.fail("没有可签收的标签");
        }
        String msg = "";
        Set<String> orderNos = new LinkedHashSet<>();
        for (Map<String, Object> tag : picked) {
            boolean riding = !id.isEmpty() && id.equals(str(tag, "voyageId"));
            boolean bound = dest.equals(str(VoyageHandler.order(q.state, str(tag, "orderNo")), "discDeptId"));
            if (!riding && !bound) {
                msg = "该运单属于串货：" + tag.get("orderNo");
            } else if (!riding && !id.isEmpty() && msg.isEmpty()) {
                msg = "该运单属于多货：" + tag.get("orderNo");
            }
            tag.put("isArrived", 1L);
            tag.put("currentDeptId", dest);
            tag.put("isLoaded", 0L);
            tag.put("arrivedVoyageId", id);
            tag.put("arrivedUser", str(q.user, "loginCode"));
            tag.put("arrivedTime", System.currentTimeMillis());
            orderNos.add(str(tag, "orderNo"));
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String orderNo : orderNos) {
            rows.add(row(q.state, VoyageHandler.order(q.state, orderNo), id, dest));
        }
        return Reply.ok(rows, msg);
    }

    /** Unloading is finished: the voyage must have arrived. */
    private static Object discharge(Req q) {
        Map<String, Object> v = VoyageHandler.voyage(q.state, q.get("voyageId"));
        if (FINISH.equals(str(v, "voyageStatus"))) {
            throw Reply.fail("车次已卸货完成：" + v.get("voyageNo"));
        } else if (!ARRIVE.equals(str(v, "voyageStatus"))) {
            throw Reply.fail("车次未确认到车，不能卸车完成：" + v.get("voyageNo"));
        }
        VoyageHandler.status(v, FINISH);
        return Reply.ok(Arrays.asList(str(v, "voyageId")));
    }

    /** The tags of the waybill orderId (those of voyage voyageId when one is sent) with their state of arrival. */
    private static Object tagsOfRow(Req q) {
        Map<String, Object> order = State.find(q.state.table("orders"), "orderId", q.get("orderId"));
        if (order == null) {
            throw Reply.fail("运单不存在");
        }
        String id = blank(q.get("voyageId")) ? "" : q.get("voyageId");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> tag : VoyageHandler.tags(q.state, str(order, "orderNo"))) {
            if (id.isEmpty() || id.equals(str(tag, "voyageId")) || signedOn(tag, id)) {
                boolean arrived = id.isEmpty() ? signedAt(tag, str(q.user, "deptId")) : signedOn(tag, id);
                Map<String, Object> row = new LinkedHashMap<>(tag);
                row.put("currentDeptName", VoyageHandler.deptName(q.state, str(tag, "currentDeptId")));
                row.put("isArrived", arrived ? "1" : "0");
                row.put("isArrivedValue", arrived ? "已签收" : "未签收");
                out.add(row);
            }
        }
        return Reply.ok(out);
    }

    /** An ArriveSignItemBean: itemQty and totalQty count the waybill's tags. */
    private static Map<String, Object> row(State state, Map<String, Object> order, String voyageId, String dept) {
        List<Map<String, Object>> tags = VoyageHandler.tags(state, str(order, "orderNo"));
        int load = 0, arrived = 0;
        for (Map<String, Object> tag : tags) {
            load += voyageId.isEmpty() || voyageId.equals(str(tag, "voyageId")) ? 1 : 0;
            arrived += (voyageId.isEmpty() ? signedAt(tag, dept) : signedOn(tag, voyageId)) ? 1 : 0;
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("no", order.get("orderNo"));
        for (String field : new String[]{"orderNo", "orderId", "itemDesc", "itemPkg", "itemKgs", "itemCbm", "consignee"}) {
            row.put(field, order.get(field));
        }
        row.put("itemQty", tags.size());
        row.put("totalQty", tags.size());
        row.put("loadQty", load);
        row.put("arrivedQty", arrived);
        row.put("voyageId", voyageId);
        return row;
    }

    private static boolean signedOn(Map<String, Object> tag, String voyageId) {
        return "1".equals(str(tag, "isArrived")) && voyageId.equals(str(tag, "arrivedVoyageId"));
    }

    /** In stock at the department after it was signed in there. */
    private static boolean signedAt(Map<String, Object> tag, String dept) {
        return "1".equals(str(tag, "isArrived")) && dept.equals(str(tag, "currentDeptId")) && "0".equals(str(tag, "isLoaded"));
    }

    /** The JSON list of a field, e.g. [{"orderBarNo":"...","detailType":"11701"}]. */
    private static List<Map<String, Object>> lines(Req q, String field) {
        List<Map<String, Object>> lines = blank(q.get(field)) ? null
                : Reply.GSON.fromJson(q.get(field), new TypeToken<List<Map<String, Object>>>() {
                }.getType());
        return lines == null ? new ArrayList<>() : lines;
    }
}
