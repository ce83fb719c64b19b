// Stand-in for the transport-management server (context "tms-example") that the app calls through
// its Retrofit services; the real server can't be had. It answers from State, in memory.
package com.prironor.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Serves POST {@code /tms-example/<area>/<method>} on 127.0.0.1. Every call but the open ones
 * (login, version check, device registration: the app makes them before it has a token) must carry
 * header "token" with a token that login handed out; otherwise the envelope has code "401".
 * Business errors come back with HTTP 200 and a code other than "200", as the app's converter
 * expects (an HTTP 401 would only make OkHttp's TokenAuthenticator retry).
 */
public class StubServer {
    public static final String CONTEXT = "/tms-example/";
    /** Files (uploads, app packages) are fetched with GET under this path at the server's root. */
    static final String DOWNLOAD = "/download/";

    interface Endpoint {
        Object answer(Req q);
    }

    private final Map<String, Endpoint> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final State state = State.load();
    private final HttpServer server;

    /** @param port 0 picks a free port */
    public StubServer(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::serve);
        TokenHandler.register(this);
        EmployeeHandler.register(this);
        LoginRegisterHandler.register(this);
        WebMenuHandler.register(this);
        MobileVersionHandler.register(this);
        DepartmentHandler.register(this);
        DriverHandler.register(this);
        TruckHandler.register(this);
        DictionaryHandler.register(this);
        SystemParamHandler.register(this);
        UploadHandler.register(this);
        SignHandler.register(this);
        PrintHandler.register(this);
        VoyageHandler.register(this);
        OrderErrorHandler.register(this);
        GoodsBoxHandler.register(this);
        PreOrderHandler.register(this);
        OrderHdrHandler.register(this);
        FollowUpHandler.register(this);
        EventRouteHandler.register(this);
        OrderEditApplyHandler.register(this);
        DeliveryerTaskHandler.register(this);
        DeliveryerGroupHandler.register(this);
        OrderMoveHandler.register(this);
        NoMasterHandler.register(this);
        ArriveHandler.register(this);
        StockCheckHandler.register(this);
        ClaimHandler.register(this);
        ReportHandler.register(this);
        PrepayHandler.register(this);
        RenounceHandler.register(this);
        TransferHandler.register(this);
        ReverseHandler.register(this);
    }

    /** A call that needs a token; path is relative to the context, e.g. "token/login". */
    void route(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    /** A call that is answered without a token. */
    void openRoute(String path, Endpoint endpoint) {
        route(path, endpoint);
        open.add(path);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + CONTEXT;
    }

    /** The live state; lock on it while reading it from another thread. */
    public State state() {
        return state;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.startsWith(CONTEXT) ? path.substring(CONTEXT.length()) : path;
        if (name.startsWith(DOWNLOAD)) {
            download(ex, name.substring(DOWNLOAD.length()));
            return;
        }
        int status = 200;
        Object body;
        try {
            Endpoint endpoint = routes.get(name);
            if (endpoint == null) {
                status = 404;
                body = Reply.error("404", "接口不存在：" + path);
            } else {
                synchronized (state) {
                    Req q = Req.read(ex, state);
                    body = q.user == null && !open.contains(name) ? Reply.error("401", "请重新登录") : endpoint.answer(q);
                }
            }
        } catch (Reply.Fail f) {
            body = Reply.error(f.code, f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = Reply.error("500", String.valueOf(e));
        }
        byte[] out = Reply.GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * A stored file by its name or id, as it was received, an app version's package by its name, or
     * a seed picture by its name.
     */
    private void download(HttpExchange ex, String nameOrId) throws IOException {
        State.StoredFile file;
        synchronized (state) {
            file = state.files.get(nameOrId);
            for (State.StoredFile f : state.files.values()) {
                file = file == null && nameOrId.equals(f.fileName) ? f : file;
            }
            // an app version's package
            for (Map<String, Object> v : state.table("mobileVersions")) {
                file = file == null && Reply.str(v.get("apkUrl")).endsWith("/" + nameOrId) ? new State.StoredFile("apk", nameOrId,
                        "application/vnd.android.package-archive", ("APK " + v.get("versionName")).getBytes(StandardCharsets.UTF_8)) : file;
            }
        }
        // a picture that comes with the seed data (resources/files)
        InputStream seed = file == null ? StubServer.class.getResourceAsStream("/files/" + nameOrId) : null;
        if (seed != null) {
            try (InputStream in = seed) {
                file = new State.StoredFile("seed", nameOrId, "image/png", Req.readAll(in));
            }
        }
        byte[] out = file == null ? new byte[0] : file.bytes;
        ex.getResponseHeaders().set("Content-Type", file == null ? "text/plain" : file.contentType);
        ex.sendResponseHeaders(file == null ? 404 : 200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** {@code java -jar tms-server.jar [port]}, port 6640 by default. */
    public static void main(String[] args) {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 6640);
        server.start();
        System.out.println(server.baseUrl());
    }
}
