// Stand-in for the transport-management server (the real one can't be had): system parameters and the print templates they name.
package com.prironor.stub.server;

import java.util.Map;

/**
 * systemParam/*: parameters (ConfigSystemBean) by module or by paramCode, and the print template
 * (PrintTemplateBean) whose templateCode is the paramValue of the paramCode sent.
 */
final class SystemParamHandler {
    static void register(StubServer s) {
        s.route("systemParam/selectSystemParamListByConditions", q -> Reply.list(Reply.match(q.state.table("systemParams"), q), q));
        s.route("systemParam/selectSystemParamByCode", q -> Reply.ok(param(q)));
        s.route("systemParam/selectPrintTemplateBySystemParamCode", SystemParamHandler::printTemplate);
    }

    private static Map<String, Object> param(Req q) {
        Map<String, Object> param = State.find(q.state.table("systemParams"), "paramCode", q.get("paramCode"));
        if (param == null) {
            throw Reply.fail("系统参数不存在：" + q.get("paramCode"));
        }
        return param;
    }

    private static Object printTemplate(Req q) {
        Map<String, Object> template = State.find(q.state.table("printTemplates"), "templateCode", Reply.str(param(q).get("paramValue")));
        if (template == null) {
            throw Reply.fail("未配置打印模板：" + q.get("paramCode"));
        }
        return Reply.ok(template);
    }
}
