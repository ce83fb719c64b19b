// Stand-in for the transport-management server (the real one can't be had): device login registration.
package com.prironor.stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/** loginRegister/applyLoginRegister: keeps the application in table "loginRegisters". */
final class LoginRegisterHandler {
    static void register(StubServer s) {
        s.openRoute("loginRegister/applyLoginRegister", LoginRegisterHandler::apply);
    }

    private static Object apply(Req q) {
        if (q.state.user(q.get("loginCode")) == null) {
            throw Reply.fail("账号不存在");
        }
        Map<String, Object> row = new LinkedHashMap<>(q.fields());
        row.put("registerId", q.state.newId());
        q.state.table("loginRegisters").add(row);
        return Reply.ok(new ArrayList<>(), "申请已提交");
    }
}
