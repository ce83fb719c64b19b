// Stand-in for the transport-management server (the real one can't be had): drivers.
package com.prironor.stub.server;

/** driver/selectDriversByConditions: the drivers (DriverBean), filtered by the fields sent, e.g. active. */
final class DriverHandler {
    static void register(StubServer s) {
        s.route("driver/selectDriversByConditions", q -> Reply.list(Reply.match(q.state.table("drivers"), q), q));
    }
}
