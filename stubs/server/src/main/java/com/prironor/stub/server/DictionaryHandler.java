// Stand-in for the transport-management server (the real one can't be had): dictionaries.
package com.prironor.stub.server;

/** dictionary/selectDictionaryAllByTypeCode: the dictionary entries (DictionaryBean) of the typeCode sent. */
final class DictionaryHandler {
    static void register(StubServer s) {
        s.route("dictionary/selectDictionaryAllByTypeCode", q -> Reply.list(Reply.match(q.state.table("dictionaries"), q), q));
    }
}
