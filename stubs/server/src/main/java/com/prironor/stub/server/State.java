// Stand-in for the transport-management server (the real one can't be had): its data, in memory.
package com.prironor.stub.server;

import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables of records keyed by the app's bean field names, seeded from data.json on the class path
 * (one top-level key per table: users, menus, departments, drivers, trucks, dictionaries,
 * systemParams, printTemplates, mobileVersions). Users carry "password" and "permissions" (menu
 * codes) besides the UserBean fields. Numbers load as Long (or Double when they have a fraction).
 */
public final class State {
    public final Map<String, List<Map<String, Object>>> tables;
    /** token -> loginCode of the user that login handed it to */
    public final Map<String, String> tokens = new LinkedHashMap<>();
    /** upload id -> the file as received */
    public final Map<String, StoredFile> files = new LinkedHashMap<>();
    private long lastId = 10000;

    private State(Map<String, List<Map<String, Object>>> tables) {
        this.tables = tables;
    }

    static State load() {
        try (InputStream in = State.class.getResourceAsStream("/data.json");
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new State(Reply.GSON.fromJson(reader, new TypeToken<LinkedHashMap<String, List<Map<String, Object>>>>() {
            }.getType()));
        } catch (Exception e) {
            throw new IllegalStateException("data.json", e);
        }
    }

    /** The named table, created empty if absent. */
    public List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public Map<String, Object> user(String loginCode) {
        return find(table("users"), "loginCode", loginCode);
    }

    public Map<String, Object> userByToken(String token) {
        String loginCode = token == null ? null : tokens.get(token);
        return loginCode == null ? null : user(loginCode);
    }

    /** A new id, unique within this server. */
    public String newId() {
        return String.valueOf(++lastId);
    }

    /** The first row whose key holds value, or null. */
    public static Map<String, Object> find(List<Map<String, Object>> rows, String key, String value) {
        for (Map<String, Object> row : rows) {
            if (value != null && value.equals(Reply.str(row.get(key)))) {
                return row;
            }
        }
        return null;
    }

    public static final class StoredFile {
        public final String field;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        StoredFile(String field, String fileName, String contentType, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }
}
