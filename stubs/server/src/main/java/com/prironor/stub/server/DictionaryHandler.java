// Stand-in for the transport-management server (the real one can't be had): dictionaries.
package com.prironor.stub.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * dictionary/selectDictionaryAllByTypeCode: the dictionary entries (DictionaryBean) of the typeCode
 * sent; dictionary/selectDictionaryAllByTypeCodes: those of each code in typeCodes (comma separated),
 * as {code: [entries]}.
 */
final class DictionaryHandler {
    static void register(StubServer s) {
        s.route("dictionary/selectDictionaryAllByTypeCode", q -> Reply.list(Reply.match(q.state.table("dictionaries"), q), q));
        s.route("dictionary/selectDictionaryAllByTypeCodes", q -> {
            Map<String, Object> out = new LinkedHashMap<>();
            for (String code : String.valueOf(q.get("typeCodes")).split(",")) {
                out.put(code.trim(), q.state.table("dictionaries").stream()
                        .filter(r -> code.trim().equals(r.get("typeCode"))).collect(Collectors.toList()));
            }
            return Reply.ok(out);
        });
    }
}
