// Stand-in for the transport-management server (the real one can't be had): transfers to outside carriers and their sign-in.
package com.prironor.stub.server;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * orderTransfer/* and transferSignin/*. Waybills (table orders) with forTransfer "2" go to outside
 * carriers (transferCarriers, their stations transferCarrierDepts). A transfer batch
 * (orderTransferHdrs) holds one line per waybill (orderTransferDtls); a waybill without a line waits
 * for transfer. Transferred waybills are signed (transferSignins): orderStatus 10808 arrived, 10809
 * signed. department/selectDepartmentGoTo answers the departments as bill/disc lists.
 */
final class TransferHandler {
    private static final String ARRIVE = "10808", SIGNED = "10809";
    private static final String[] PAY_CODES = {"32101", "32102", "32103", "32104", "32105", "32106"};
    private static final String[] PAY_LABELS = {"现付", "提付", "现付月结", "提付月结", "回单付", "扣付"};

    static void register(StubServer s) {
        s.route("orderTransfer/getOrderOfWaitTransfer", q -> Reply.list(waiting(q), q));
        s.route("orderTransfer/addOrderTransferAndDtl", TransferHandler::add);
        s.route("orderTransfer/getTransferCarrierList", q -> Reply.ok(q.state.table("transferCarriers")));
        s.route("orderTransfer/getTransferCarrierEdit", TransferHandler::carrier);
        s.route("orderTransfer/getOrderTransferHdrList", q -> Reply.list(batches(q), q));
        s.route("orderTransfer/getOrderTransferById", TransferHandler::batch);
        s.route("orderTransfer/getOrderOfTransfer", q -> Reply.list(transferred(q), q));
        s.route("orderTransfer/cancelOrderTransfer", TransferHandler::cancel);
        s.route("orderTransfer/editOrderTransferDtl", TransferHandler::edit);
        s.route("department/selectDepartmentGoTo", TransferHandler::departments);
        s.route("transferSignin/getSignList", q -> Reply.list(signList(q), q));
        s.route("transferSignin/batchAddSign", TransferHandler::sign);
        s.route("transferSignin/cancelSign", TransferHandler::unsign);
    }

    private static String text(Req q, String name) {
        return q.get(name) == null ? "" : q.get(name).trim();
    }

    private static boolean contains(Object value, String part) {
        return part.isEmpty() || String.valueOf(value).contains(part);
    }

    private static boolean equal(Object value, String wanted) {
        return wanted.isEmpty() || wanted.equals(Reply.str(value));
    }

    /** A time (ms) inside the sent from/to pair; a missing bound does not limit. */
    private static boolean within(Object time, Req q, String from, String to) {
        long t = time instanceof Number ? ((Number) time).longValue() : -1;
        return (text(q, from).isEmpty() || t >= Long.parseLong(text(q, from)))
                && (text(q, to).isEmpty() || t <= Long.parseLong(text(q, to)));
    }

    private static Map<String, Object> line(State state, Object orderId) {
        return State.find(state.table("orderTransferDtls"), "orderId", String.valueOf(orderId));
    }

    private static Map<String, Object> order(State state, Object orderId) {
        Map<String, Object> order = State.find(state.table("orders"), "orderId", String.valueOf(orderId));
        if (order == null) {
            throw Reply.fail("运单不存在");
        }
        return order;
    }

    private static Map<String, Object> hdr(State state, Object transOutId) {
        Map<String, Object> hdr = State.find(state.table("orderTransferHdrs"), "transOutId", String.valueOf(transOutId));
        if (hdr == null) {
            throw Reply.fail("中转批次不存在");
        }
        return hdr;
    }

    private static String payLabel(Object code) {
        for (int i = 0; i < PAY_CODES.length; i++) {
            if (PAY_CODES[i].equals(Reply.str(code))) {
                return PAY_LABELS[i];
            }
        }
        return "";
    }

    /** Waybills to transfer that are in no batch, filtered by arrival department, destination and arrival time. */
    private static List<Map<String, Object>> waiting(Req q) {
        return q.state.table("orders").stream()
                .filter(o -> "2".equals(o.get("forTransfer")) && line(q.state, o.get("orderId")) == null)
                .filter(o -> equal(o.get("discDeptId"), text(q, "discDeptId")) && contains(o.get("destDeptName"), text(q, "destDeptName")))
                .filter(o -> within(o.get("arriveTime"), q, "startArriveTime", "endArriveTime") || text(q, "startArriveTime").isEmpty() && text(q, "endArriveTime").isEmpty())
                .collect(Collectors.toList());
    }

    /** A batch of the waybills in orderTransferDtl (a JSON array), to one carrier's station. */
    private static Object add(Req q) {
        Map<String, Object> carrier = State.find(q.state.table("transferCarriers"), "carrierId", q.get("carrierId"));
        Map<String, Object> station = State.find(q.state.table("transferCarrierDepts"), "deptId", q.get("carrierDeptId"));
        if (carrier == null || station == null) {
            throw Reply.fail("请选择承运公司和到货站");
        }
        List<Map<String, Object>> lines = q.get("orderTransferDtl") == null ? null
                : Reply.GSON.fromJson(q.get("orderTransferDtl"), new TypeToken<List<Map<String, Object>>>() { }.getType());
        if (lines == null || lines.isEmpty()) {
            throw Reply.fail("请选择要转货的运单");
        }
        for (Map<String, Object> l : lines) {
            Map<String, Object> order = order(q.state, l.get("orderId"));
            if (!"2".equals(order.get("forTransfer")) || line(q.state, l.get("orderId")) != null) {
                throw Reply.fail("运单" + order.get("orderNo") + "不能转货");
            }
        }
        String id = q.state.newId();
        Map<String, Object> hdr = new LinkedHashMap<>();
        hdr.put("transOutId", id);
        hdr.put("transOutNo", "ZZ" + id);
        hdr.put("carrierId", carrier.get("carrierId"));
        hdr.put("carrierName", carrier.get("carrierName"));
        hdr.put("carrierBillDeptId", q.get("carrierBillDeptId"));
        hdr.put("carrierBillManagerName", carrier.get("managerName"));
        hdr.put("carrierBillManagerMobile", carrier.get("managerMobile"));
        hdr.put("carrierDeptId", station.get("deptId"));
        hdr.put("carrierDeptName", station.get("deptName"));
        hdr.put("managerName", text(q, "managerName"));
        hdr.put("managerMobile", text(q, "managerMobile"));
        hdr.put("transRemark", text(q, "transRemark"));
        hdr.put("transUser", q.user.get("empName"));
        hdr.put("transDeptId", q.user.get("deptId"));
        hdr.put("transDeptName", q.user.get("deptName"));
        hdr.put("transTime", System.currentTimeMillis());
        q.state.table("orderTransferHdrs").add(hdr);
        for (Map<String, Object> l : lines) {
            Map<String, Object> dtl = new LinkedHashMap<>();
            dtl.put("transOutId", id);
            dtl.put("orderId", Reply.str(l.get("orderId")));
            dtl.put("transOrderNo", l.get("transOrderNo"));
            dtl.put("amountTransfer", Double.parseDouble(String.valueOf(l.getOrDefault("amountTransfer", "0"))));
            dtl.put("amountTransferPt", l.get("amountTransferPt"));
            dtl.put("transferCodStuff", Double.parseDouble(String.valueOf(l.getOrDefault("transferCodStuff", "0"))));
            dtl.put("transImgUrl", l.get("transImgUrl"));
            dtl.put("insUser", q.user.get("empName"));
            q.state.table("orderTransferDtls").add(dtl);
        }
        return Reply.ok(null, "转货成功");
    }

    private static Object carrier(Req q) {
        Map<String, Object> carrier = State.find(q.state.table("transferCarriers"), "carrierId", q.get("carrierId"));
        if (carrier == null) {
            throw Reply.fail("承运商不存在");
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("TransCarrierDeptList", Reply.match(q.state.table("transferCarrierDepts"), q).stream()
                .filter(d -> carrier.get("carrierId").equals(d.get("carrierId"))).collect(Collectors.toList()));
        out.put("TransferCarrier", carrier);
        return Reply.ok(out);
    }

    /** The batch filters: carrier name, station (destination) name, transfer time, a waybill's arrival department. */
    private static Predicate<Map<String, Object>> batchFilter(Req q) {
        return h -> equal(h.get("carrierName"), text(q, "carrierName")) && contains(h.get("carrierDeptName"), text(q, "destDeptName"))
                && within(h.get("transTime"), q, "startTransferTime", "endTransferTime")
                && (text(q, "discDeptId").isEmpty() || lines(q.state, h).stream().anyMatch(d -> equal(order(q.state, d.get("orderId")).get("discDeptId"), text(q, "discDeptId"))));
    }

    private static List<Map<String, Object>> lines(State state, Map<String, Object> hdr) {
        return state.table("orderTransferDtls").stream().filter(d -> hdr.get("transOutId").equals(d.get("transOutId"))).collect(Collectors.toList());
    }

    private static List<Map<String, Object>> batches(Req q) {
        return q.state.table("orderTransferHdrs").stream().filter(batchFilter(q))
                .sorted(Comparator.comparing(h -> -((Number) h.get("transTime")).longValue())).collect(Collectors.toList());
    }

    /** A batch line as the app reads it: the waybill's goods, people and amounts with the line's transfer data. */
    private static Map<String, Object> view(State state, Map<String, Object> dtl) {
        Map<String, Object> order = order(state, dtl.get("orderId"));
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : new String[]{"orderNo", "itemDesc", "itemQty", "itemKgs", "itemCbm", "shipper", "consignee", "amountBzf", "amountCcf", "amountShf",
                "amountFreight", "amountFreightPt", "amountFreightPtValue", "amountCod", "amountCodStuff", "insUser", "insTime"}) {
            if (order.containsKey(k)) {
                out.put(k, order.get(k));
            }
        }
        out.putAll(dtl);
        out.put("amountTransferPtValue", payLabel(dtl.get("amountTransferPt")));
        if (dtl.containsKey("amountFreightPt")) {
            out.put("amountFreightPtValue", payLabel(dtl.get("amountFreightPt")));
        }
        return out;
    }

    private static Object batch(Req q) {
        Map<String, Object> hdr = hdr(q.state, q.get("transOutId"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("orderTransferHdr", hdr);
        out.put("orderTransferDtl", lines(q.state, hdr).stream().map(d -> view(q.state, d)).collect(Collectors.toList()));
        return Reply.ok(out);
    }

    private static List<Map<String, Object>> transferred(Req q) {
        Predicate<Map<String, Object>> filter = batchFilter(q);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> hdr : batches(q)) {
            for (Map<String, Object> d : lines(q.state, hdr)) {
                if (filter.test(hdr) && equal(order(q.state, d.get("orderId")).get("discDeptId"), text(q, "discDeptId"))) {
                    out.add(view(q.state, d));
                }
            }
        }
        return out;
    }

    private static Map<String, Object> dtl(Req q) {
        Map<String, Object> dtl = line(q.state, q.get("orderId"));
        if (dtl == null || !dtl.get("transOutId").equals(q.get("transOutId"))) {
            throw Reply.fail("运单不在该中转批次中");
        }
        return dtl;
    }

    /** The waybill leaves its batch and waits for transfer again; a signed one stays. */
    private static Object cancel(Req q) {
        Map<String, Object> dtl = dtl(q);
        if (SIGNED.equals(order(q.state, dtl.get("orderId")).get("orderStatus"))) {
            throw Reply.fail("运单已签收，不能取消中转");
        }
        q.state.table("orderTransferDtls").remove(dtl);
        return Reply.ok(null, "取消中转成功");
    }

    private static Object edit(Req q) {
        Map<String, Object> dtl = dtl(q);
        for (String k : new String[]{"amountTransfer", "amountCod", "amountCodStuff", "amountFreight"}) {
            if (q.get(k) != null) {
                try {
                    dtl.put(k, Double.parseDouble(q.get(k)));
                } catch (NumberFormatException e) {
                    throw Reply.fail("金额格式错误");
                }
            }
        }
        for (String k : new String[]{"amountTransferPt", "amountFreightPt"}) {
            if (q.get(k) != null) {
                dtl.put(k, q.get(k));
            }
        }
        return Reply.ok(null, "修改成功");
    }

    /** The departments, each as a BillDept: its number fields hold numbers (an empty one is left out). */
    private static Object departments(Req q) {
        List<Map<String, Object>> depts = new ArrayList<>();
        for (Map<String, Object> d : q.state.table("departments")) {
            Map<String, Object> dept = Reply.copy(d);
            dept.entrySet().removeIf(e -> "".equals(e.getValue()) && e.getKey().matches("sameNum|closeAmount|warningAmount|freightLowerRate|amount\\w*Rate|insTime|updTime"));
            depts.add(dept);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("billDept", depts);
        out.put("discDept", depts);
        out.put("needMidway", new ArrayList<>());
        return Reply.ok(out);
    }

    private static Map<String, Object> signin(State state, Object orderId) {
        return State.find(state.table("transferSignins"), "orderId", String.valueOf(orderId));
    }

    /** Transferred waybills with their sign-in, filtered by the query's numbers, people, status, sign type and dates. */
    private static List<Map<String, Object>> signList(Req q) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : q.state.table("orderTransferDtls")) {
            Map<String, Object> o = order(q.state, d.get("orderId"));
            Map<String, Object> h = hdr(q.state, d.get("transOutId"));
            Map<String, Object> s = signin(q.state, d.get("orderId"));
            Map<String, Object> sign = s == null ? new LinkedHashMap<>() : s;
            boolean match = contains(o.get("orderNo"), text(q, "orderNo")) && contains(d.get("transOrderNo"), text(q, "transOrderNo"))
                    && equal(h.get("carrierId"), text(q, "carrierId")) && equal(o.get("billDeptId"), text(q, "billDeptId"))
                    && equal(o.get("orderStatus"), text(q, "orderStatus")) && equal(sign.get("signinType"), text(q, "signinType"))
                    && contains(o.get("shipper"), text(q, "shipper")) && contains(o.get("shipperMobile"), text(q, "shipperMobile"))
                    && contains(o.get("consignee"), text(q, "consignee")) && contains(o.get("consigneeMobile"), text(q, "consigneeMobile"))
                    && within(h.get("transTime"), q, "startTransferTime", "endTransferTime")
                    && (text(q, "startSigninTime").isEmpty() && text(q, "endSigninTime").isEmpty() || within(sign.get("signinTime"), q, "startSigninTime", "endSigninTime"));
            if (match) {
                Map<String, Object> row = Reply.copy(o);
                int qty = o.get("itemQty") instanceof Number ? ((Number) o.get("itemQty")).intValue() : 0;
                row.put("totalQty", qty);
                row.put("signinQty", qty);
                row.put("errorQty", 0);
                row.putAll(sign);
                row.put("amountTransfer", d.get("amountTransfer"));
                out.add(row);
            }
        }
        return out;
    }

    /** Signs each waybill of signins (a JSON array of sign records); each must have arrived and not be signed. */
    private static Object sign(Req q) {
        List<Map<String, Object>> signs = q.get("signins") == null ? null
                : Reply.GSON.fromJson(q.get("signins"), new TypeToken<List<Map<String, Object>>>() { }.getType());
        if (signs == null || signs.isEmpty()) {
            throw Reply.fail("请选择要签收的运单");
        }
        for (Map<String, Object> s : signs) {
            Map<String, Object> order = order(q.state, s.get("orderId"));
            if (line(q.state, s.get("orderId")) == null || !ARRIVE.equals(order.get("orderStatus"))) {
                throw Reply.fail("运单" + order.get("orderNo") + "不能签收");
            }
        }
        for (Map<String, Object> s : signs) {
            Map<String, Object> record = new LinkedHashMap<>(s);
            record.put("signinId", q.state.newId());
            record.put("signinTime", System.currentTimeMillis());
            record.put("signinTypeValue", "2".equals(s.get("signinType")) ? "异常签收" : "正常签收");
            q.state.table("transferSignins").add(record);
            Map<String, Object> order = order(q.state, s.get("orderId"));
            order.put("orderStatus", SIGNED);
            order.put("orderStatusValue", "客户签收");
        }
        return Reply.ok(null, "签收成功");
    }

    private static Object unsign(Req q) {
        Map<String, Object> s = State.find(q.state.table("transferSignins"), "signinId", q.get("signinId"));
        if (s == null || !String.valueOf(s.get("orderId")).equals(q.get("orderId"))) {
            throw Reply.fail("签收记录不存在");
        }
        q.state.table("transferSignins").remove(s);
        Map<String, Object> order = order(q.state, q.get("orderId"));
        order.put("orderStatus", ARRIVE);
        order.put("orderStatusValue", "目的网点到车");
        return Reply.ok(null, "取消签收成功");
    }
}
