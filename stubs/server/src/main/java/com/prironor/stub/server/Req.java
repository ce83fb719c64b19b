// Stand-in for the transport-management server (the real one can't be had): one incoming call.
package com.prironor.stub.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/** Fields of the query string and of a form-encoded or multipart body (UTF-8), files, caller. */
final class Req {
    final State state;
    /** field -> values in the order sent (a field may repeat, e.g. ids) */
    final Map<String, List<String>> form = new LinkedHashMap<>();
    final List<State.StoredFile> files = new ArrayList<>();
    /** the raw body when it is neither form nor multipart (JSON) */
    String body;
    /** the user whose token came in header "token", or null */
    Map<String, Object> user;

    private Req(State state) {
        this.state = state;
    }

    static Req read(HttpExchange ex, State state) throws IOException {
        Req q = new Req(state);
        q.parseForm(ex.getRequestURI().getRawQuery());
        byte[] bytes = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            q.parseMultipart(bytes, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else if (type == null || type.contains("x-www-form-urlencoded")) {
            q.parseForm(new String(bytes, UTF_8));
        } else {
            q.body = new String(bytes, UTF_8);
        }
        q.user = state.userByToken(ex.getRequestHeaders().getFirst("token"));
        return q;
    }

    /** The first value of the field, or null. */
    String get(String name) {
        List<String> values = form.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    int num(String name, int otherwise) {
        String value = get(name);
        try {
            return value == null ? otherwise : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw Reply.fail("参数格式错误：" + name);
        }
    }

    /** Every field with its first value. */
    Map<String, String> fields() {
        Map<String, String> out = new LinkedHashMap<>();
        form.forEach((k, v) -> out.put(k, v.isEmpty() ? "" : v.get(0)));
        return out;
    }

    private void add(String name, String value) {
        form.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
    }

    private void parseForm(String text) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            if (!name.isEmpty()) {
                add(URLDecoder.decode(name, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /** Parts with a filename become files, the others fields. */
    private void parseMultipart(byte[] bytes, String boundary) {
        String all = new String(bytes, ISO_8859_1); // one char per byte, so indexes match
        String delimiter = "\r\n--" + boundary;
        int at = all.indexOf("--" + boundary);
        while (at >= 0 && !all.startsWith("--", at + boundary.length() + 2)) {
            int start = all.indexOf("\r\n", at) + 2;
            int headEnd = all.indexOf("\r\n\r\n", start);
            int end = all.indexOf(delimiter, headEnd + 4);
            if (start < 2 || headEnd < 0 || end < 0) {
                break;
            }
            String head = new String(bytes, start, headEnd - start, UTF_8);
            byte[] data = Arrays.copyOfRange(bytes, headEnd + 4, end);
            String name = match(head, "[; ]name=\"([^\"]*)\""), fileName = match(head, "[; ]filename=\"([^\"]*)\"");
            if (fileName == null) {
                add(name, new String(data, UTF_8));
            } else {
                files.add(new State.StoredFile(name, fileName, match(head, "(?i)content-type:\\s*(\\S+)"), data));
            }
            at = end + 2;
        }
    }

    private static String match(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        return m.find() ? m.group(1) : null;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
