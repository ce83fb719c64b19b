// Stand-in for the transport-management server (the real one can't be had): departments.
package com.prironor.stub.server;

/** department/selectAllDepartment: the departments (DepartmentBean). */
final class DepartmentHandler {
    static void register(StubServer s) {
        s.route("department/selectAllDepartment", q -> Reply.list(Reply.match(q.state.table("departments"), q), q));
    }
}
