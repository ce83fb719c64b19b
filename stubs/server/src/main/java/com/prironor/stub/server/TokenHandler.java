// Stand-in for the transport-management server (the real one can't be had): login.
package com.prironor.stub.server;

import java.util.Map;
import java.util.UUID;

/** token/login: checks the account and hands out a fresh token (MainService.loginAndToken). */
final class TokenHandler {
    static void register(StubServer s) {
        s.openRoute("token/login", TokenHandler::login);
    }

    private static Object login(Req q) {
        Map<String, Object> user = q.state.user(q.get("username"));
        if (user == null || !String.valueOf(user.get("password")).equals(q.get("password"))) {
            throw Reply.fail("用户名或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        q.state.tokens.put(token, Reply.str(user.get("loginCode")));
        Map<String, Object> rows = Reply.copy(user, "password", "permissions");
        rows.put("token", token);
        return Reply.ok(rows);
    }
}
