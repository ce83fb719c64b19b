// Stand-in for the transport-management server (the real one can't be had): route events.
package com.prironor.stub.server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * eventRoute/addEventRoute: a route event for a waybill (eventId = its orderId) or one of its
 * pieces (eventNo = the waybill number, or it with a piece suffix), kept in "eventRoutes".
 */
final class EventRouteHandler {
    static void register(StubServer s) {
        s.route("eventRoute/addEventRoute", EventRouteHandler::add);
    }

    private static Object add(Req q) {
        Map<String, Object> order = OrderHdrHandler.byId(q.state, q.get("eventId"));
        String no = q.get("eventNo"), log = q.get("eventLog");
        if (no == null || !no.startsWith(Reply.str(order.get("orderNo")))) {
            throw Reply.fail("单号不属于该运单");
        }
        if (log == null || log.trim().isEmpty()) {
            throw Reply.fail("路由信息不能为空");
        }
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("eventRouteId", q.state.newId());
        event.put("eventId", order.get("orderId"));
        event.put("eventNo", no);
        event.put("eventLog", log);
        event.put("eventNode", q.get("eventNode") == null ? System.currentTimeMillis() : Long.parseLong(q.get("eventNode")));
        event.put("allowPublic", q.get("allowPublic"));
        event.put("insUser", q.user.get("loginCode"));
        q.state.table("eventRoutes").add(event);
        return Reply.ok(null, "添加成功");
    }
}
