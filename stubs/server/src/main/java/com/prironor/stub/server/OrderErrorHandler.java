// Stand-in for the transport-management server (the real one can't be had): problem waybills.
package com.prironor.stub.server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * orderError/addOrderError: records a problem waybill (AddOrderErrorParam fields) in table
 * "orderErrors" with a new errorId and status "0" (not yet handled). The order number, the
 * exception type and a quantity above 0 are required; errorImgUrl holds ids of uploaded files.
 */
final class OrderErrorHandler {
    static void register(StubServer s) {
        s.route("orderError/addOrderError", OrderErrorHandler::add);
    }

    private static Object add(Req q) {
        Map<String, String> f = q.fields();
        if (empty(f.get("orderNo"))) {
            throw Reply.fail("运单号不能为空");
        }
        if (empty(f.get("errorType"))) {
            throw Reply.fail("请选择异常类型");
        }
        if (q.num("errorQty", 0) <= 0) {
            throw Reply.fail("异常件数必须大于0");
        }
        for (String id : empty(f.get("errorImgUrl")) ? new String[0] : f.get("errorImgUrl").split(",")) {
            if (!q.state.files.containsKey(id)) {
                throw Reply.fail("图片不存在：" + id);
            }
        }
        Map<String, Object> row = new LinkedHashMap<>(f);
        row.put("errorId", q.state.newId());
        row.put("status", "0");
        q.state.table("orderErrors").add(row);
        return Reply.ok(row.get("errorId"), "异常上报成功");
    }

    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
