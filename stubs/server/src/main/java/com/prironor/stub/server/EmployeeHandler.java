// Stand-in for the transport-management server (the real one can't be had): employees.
package com.prironor.stub.server;

import java.util.Map;

/** employee/editEmployeePassword: the caller's password, old/new/confirm checked. */
final class EmployeeHandler {
    static void register(StubServer s) {
        s.route("employee/editEmployeePassword", EmployeeHandler::editPassword);
    }

    private static Object editPassword(Req q) {
        Map<String, Object> user = q.user;
        String now = q.get("nowPassword");
        if (!String.valueOf(user.get("password")).equals(q.get("loginPassword"))) {
            throw Reply.fail("原密码错误");
        }
        if (now == null || now.isEmpty()) {
            throw Reply.fail("新密码不能为空");
        }
        if (!now.equals(q.get("confirmPassword"))) {
            throw Reply.fail("两次输入的新密码不一致");
        }
        user.put("password", now);
        return Reply.ok(null, "密码修改成功");
    }
}
