// Stand-in for the transport-management server (the real one can't be had): trucks.
package com.prironor.stub.server;

/** truck/selectTruckAll: the trucks (TruckBean), filtered by the fields sent, e.g. active. */
final class TruckHandler {
    static void register(StubServer s) {
        s.route("truck/selectTruckAll", q -> Reply.list(Reply.match(q.state.table("trucks"), q), q));
    }
}
