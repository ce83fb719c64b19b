// Stand-in for the transport-management server (the real one can't be had): uploaded files.
package com.prironor.stub.server;

import java.util.ArrayList;
import java.util.List;

/** upload/uploadFileMobile: keeps each file part in State.files and answers the new ids. */
final class UploadHandler {
    static void register(StubServer s) {
        s.route("upload/uploadFileMobile", UploadHandler::upload);
    }

    private static Object upload(Req q) {
        if (q.files.isEmpty()) {
            throw Reply.fail("未收到上传的文件");
        }
        List<String> ids = new ArrayList<>();
        for (State.StoredFile file : q.files) {
            String id = q.state.newId();
            q.state.files.put(id, file);
            ids.add(id);
        }
        return Reply.ok(ids);
    }
}
