// Stand-in for the transport-management server (the real one can't be had): deliverer groups.
package com.prironor.stub.server;

/**
 * deliveryerGroupHdr/selectDeliveryerGroupDtl: the deliverers (table "dispatchDeliverers",
 * DispatcherBean), filtered by the groupId and deptId sent.
 */
final class DeliveryerGroupHandler {
    static void register(StubServer s) {
        s.route("deliveryerGroupHdr/selectDeliveryerGroupDtl", q -> Reply.list(Reply.match(q.state.table("dispatchDeliverers"), q), q));
    }
}
