// Stand-in for the transport-management server (the real one can't be had): menu permissions.
package com.prironor.stub.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** webMenu/selectAllWebMenuForAndroid: the menus (HomeMenuPerissionBean) the caller holds. */
final class WebMenuHandler {
    static void register(StubServer s) {
        s.route("webMenu/selectAllWebMenuForAndroid", WebMenuHandler::menus);
    }

    private static Object menus(Req q) {
        List<?> held = (List<?>) q.user.get("permissions");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> menu : q.state.table("menus")) {
            if (held != null && held.contains(menu.get("permissionCode"))) {
                rows.add(menu);
            }
        }
        return Reply.list(rows, q);
    }
}
