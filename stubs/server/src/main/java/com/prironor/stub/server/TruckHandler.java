// Stand-in for the transport-management server (the real one can't be had): trucks.
package com.prironor.stub.server;

import java.util.Map;

/**
 * truck/selectTruckAll: the trucks (TruckBean), filtered by the fields sent, e.g. active.
 * truck/selectTruckByUniqueMark: the truck whose barcode (truckUniqueMark, "TN...") was scanned.
 */
final class TruckHandler {
    static void register(StubServer s) {
        s.route("truck/selectTruckAll", q -> Reply.list(Reply.match(q.state.table("trucks"), q), q));
        s.route("truck/selectTruckByUniqueMark", TruckHandler::byUniqueMark);
    }

    private static Object byUniqueMark(Req q) {
        Map<String, Object> truck = State.find(q.state.table("trucks"), "truckUniqueMark", q.get("truckUniqueMark"));
        if (truck == null) {
            throw Reply.fail("车辆不存在：" + q.get("truckUniqueMark"));
        }
        return Reply.ok(truck);
    }
}
