// Stand-in for the transport-management server (the real one can't be had): app versions.
package com.prironor.stub.server;

import java.util.Map;

/** mobileVersion/selectMobileVersion: the newest version record (CheckUpdateBean). */
final class MobileVersionHandler {
    static void register(StubServer s) {
        s.openRoute("mobileVersion/selectMobileVersion", MobileVersionHandler::latest);
    }

    private static Object latest(Req q) {
        Map<String, Object> latest = null;
        for (Map<String, Object> row : Reply.match(q.state.table("mobileVersions"), q)) {
            if (latest == null || Long.parseLong(Reply.str(row.get("versionCode"))) > Long.parseLong(Reply.str(latest.get("versionCode")))) {
                latest = row;
            }
        }
        if (latest == null) {
            throw Reply.fail("暂无版本信息");
        }
        return Reply.ok(latest);
    }
}
