// Stand-in for the transport-management server (the real one can't be had): waybill follow-up (route).
package com.prironor.stub.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * followUp/*: the route events of table "eventRoutes" (eventId = the waybill's orderId, eventNo =
 * its number or a piece's barcode), newest first.
 */
final class FollowUpHandler {
    static void register(StubServer s) {
        s.route("followUp/findFollowUpDtlByOrderNoV1", FollowUpHandler::byOrderNo);
        s.route("followUp/findFollowUpDtlByorderBarNo", q -> Reply.ok(events(q.state, "eventNo", q.get("orderBarNo"))));
    }

    /** OrderMainRouteBean: the waybill's id, number, pieces and all its events. */
    private static Object byOrderNo(Req q) {
        Map<String, Object> order = OrderHdrHandler.byNo(q.state, q.get("orderNo"));
        Map<String, Object> route = new LinkedHashMap<>();
        route.put("orderId", order.get("orderId"));
        route.put("orderNo", order.get("orderNo"));
        route.put("itemQty", order.get("itemQty"));
        route.put("eventRouteList", events(q.state, "eventId", Reply.str(order.get("orderId"))));
        return Reply.ok(route);
    }

    private static List<Map<String, Object>> events(State state, String key, String value) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> event : state.table("eventRoutes")) {
            if (value != null && value.equals(Reply.str(event.get(key)))) {
                rows.add(event);
            }
        }
        rows.sort(Comparator.comparingLong((Map<String, Object> e) -> ((Number) e.get("eventNode")).longValue()).reversed());
        return rows;
    }
}
