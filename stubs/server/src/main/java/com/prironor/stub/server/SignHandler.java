// Stand-in for the transport-management server (the real one can't be had): customer signing.
package com.prironor.stub.server;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * signin/getSignList: the orders ("orders") that arrived (10808) or were signed (10809), each with
 * its sign record ("signins") and status name; an orderNo alone picks one, otherwise consignee and
 * consigneeMobile (parts), billDeptId, orderStatus, forTransfer (0 = all) and startArriveTime
 * (arrived then or later) filter; paged. signin/batchAddSign signs every order of the JSON array
 * customerSignins (all arrived, or none is signed); signin/cancelSign drops the record and puts the
 * order back to arrived.
 */
final class SignHandler {
    static final String ARRIVE = "10808", SIGNED = "10809";

    static void register(StubServer s) {
        s.route("signin/getSignList", SignHandler::list);
        s.route("signin/batchAddSign", SignHandler::batchAdd);
        s.route("signin/cancelSign", SignHandler::cancel);
    }

    private static Object list(Req q) {
        String no = q.get("orderNo");
        boolean byNo = has(no);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> order : q.state.table("orders")) {
            String status = Reply.str(order.get("orderStatus"));
            boolean keep = (ARRIVE.equals(status) || SIGNED.equals(status)) && (byNo ? no.equals(order.get("orderNo"))
                    : part(order, "consignee", q) && part(order, "consigneeMobile", q) && same(order, "billDeptId", q.get("billDeptId"))
                    && same(order, "orderStatus", q.get("orderStatus"))
                    && ("0".equals(q.get("forTransfer")) || same(order, "forTransfer", q.get("forTransfer")))
                    && (!has(q.get("startArriveTime")) || order.get("arriveTime") instanceof Number
                    && ((Number) order.get("arriveTime")).longValue() >= Long.parseLong(q.get("startArriveTime"))));
            if (keep) {
                rows.add(row(q.state, order));
            }
        }
        return Reply.list(rows, q);
    }

    /** The order as SignOrderBean reads it: with its status name, quantities and sign record. */
    private static Map<String, Object> row(State state, Map<String, Object> order) {
        Map<String, Object> out = new LinkedHashMap<>(order);
        for (Map<String, Object> d : state.table("dictionaries")) {
            if ("orderStatus".equals(d.get("typeCode")) && String.valueOf(d.get("dictionaryCode")).equals(order.get("orderStatus"))) {
                out.put("orderStatusValue", d.get("dictionaryName"));
            }
        }
        out.put("totalQty", order.get("itemQty"));
        out.put("signinQty", order.get("itemQty"));
        Map<String, Object> signin = State.find(state.table("signins"), "orderId", Reply.str(order.get("orderId")));
        if (signin != null) {
            signin.forEach(out::putIfAbsent);
            out.put("signinQty", signin.get("signinQty"));
        }
        return out;
    }

    private static Object batchAdd(Req q) {
        String json = q.get("customerSignins");
        List<Map<String, Object>> signins = has(json) ? Reply.GSON.fromJson(json, new TypeToken<List<Map<String, Object>>>() {
        }.getType()) : null;
        if (signins == null || signins.isEmpty()) {
            throw Reply.fail("请选择要签收的运单");
        }
        List<Map<String, Object>> orders = new ArrayList<>();
        for (Map<String, Object> signin : signins) {
            Map<String, Object> order = State.find(q.state.table("orders"), "orderId", Reply.str(signin.get("orderId")));
            if (order == null) {
                throw Reply.fail("运单不存在：" + signin.get("orderNo"));
            }
            if (!ARRIVE.equals(order.get("orderStatus"))) {
                throw Reply.fail("运单" + order.get("orderNo") + "不是到达状态，不能签收");
            }
            orders.add(order);
        }
        for (int i = 0; i < signins.size(); i++) {
            Map<String, Object> signin = signins.get(i);
            signin.put("signinId", q.state.newId());
            signin.put("signinTypeValue", "13402".equals(signin.get("signinType")) ? "异常签收" : "正常签收");
            signin.put("signinTime", System.currentTimeMillis());
            signin.put("signinUser", q.user.get("loginCode"));
            q.state.table("signins").add(signin);
            orders.get(i).put("orderStatus", SIGNED);
        }
        return Reply.ok(null, "签收成功");
    }

    private static Object cancel(Req q) {
        Map<String, Object> signin = State.find(q.state.table("signins"), "signinId", q.get("signinId"));
        if (signin == null || !String.valueOf(signin.get("orderId")).equals(q.get("orderId"))) {
            throw Reply.fail("签收记录不存在");
        }
        q.state.table("signins").remove(signin);
        State.find(q.state.table("orders"), "orderId", q.get("orderId")).put("orderStatus", ARRIVE);
        return Reply.ok(null, "取消签收成功");
    }

    private static boolean has(String value) {
        return value != null && !value.isEmpty();
    }

    private static boolean same(Map<String, Object> order, String key, String value) {
        return !has(value) || value.equals(Reply.str(order.get(key)));
    }

    private static boolean part(Map<String, Object> order, String key, Req q) {
        String value = q.get(key);
        return !has(value) || String.valueOf(order.get(key)).contains(value);
    }
}
