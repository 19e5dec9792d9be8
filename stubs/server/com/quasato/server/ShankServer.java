package com.quasato.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend, the jobs-service server the app reaches at
 * http://&lt;R.string.shankdomain&gt;/api/v2/&lt;endpoint&gt; (NetworkRequestResponseClass), which can't be
 * had here. It also stands in for the SMS gateway: each verification code is printed on this
 * server's console instead of being texted.
 *
 * One JDK HttpServer on 127.0.0.1; all state is in memory (State) and is lost on stop. Requests are
 * form-encoded POSTs (GET query parameters are read too); every reply is a JSON object with
 * "status" ("success"/"error"), "status_code" and "message" plus the fields the app reads.
 * Application-level refusals are HTTP 200 with status "error"; an unknown path is HTTP 404.
 * Uploaded images are served under /images/&lt;name&gt;, fixed pages (page()) at their paths.
 *
 * This file holds only the HTTP plumbing and the routing table. Endpoints live in the classes of
 * this package that implement Endpoints (Accounts, Lookups, Alerts, Blocks, ...), listed in
 * modules(). Registering a name twice fails.
 */
public final class ShankServer {

    /** One endpoint: reads the call, changes State, returns the reply. Throw Call.Refusal to refuse. */
    public interface Handler {
        JSONObject handle(Call call) throws Exception;
    }

    public static final int DEFAULT_PORT = 18089;
    private static final String API = "/api/v2/";

    private final State state = new State();
    private final Map<String, Handler> routes = new TreeMap<>();
    /** Fixed pages outside the API: path → {type, body}. */
    private final Map<String, String[]> pages = new TreeMap<>();
    private HttpServer http;
    private ExecutorService executor;

    private ShankServer() {
        for (Endpoints module : modules()) module.register(this);
    }

    /** Starts on 127.0.0.1:port (0 = any free port, see port()). */
    public static ShankServer start(int port) throws IOException {
        ShankServer server = new ShankServer();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::serve);
        server.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shank-server");
            t.setDaemon(true);
            return t;
        });
        server.http.setExecutor(server.executor);
        server.http.start();
        return server;
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (executor != null) executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        ShankServer server = start(port);
        System.out.println("Shank server listening on " + server.baseUrl() + API + " ("
                + server.routes.size() + " endpoints: " + String.join(", ", server.routes.keySet()) + ")");
        // The HTTP threads are daemons: keep the process alive until it is killed.
        synchronized (ShankServer.class) {
            try {
                ShankServer.class.wait();
            } catch (InterruptedException e) {
                server.stop();
            }
        }
    }

    // ------------------------------------------------------------------ accessors for tests

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The server's data. Read it under synchronized (state()) while requests may be running. */
    public State state() {
        return state;
    }

    /** The code last "texted" to +countryCode mobile, or null. */
    public String verificationCode(String countryCode, String mobile) {
        synchronized (state) {
            return state.pendingCodes.get(State.accountKey(countryCode, mobile));
        }
    }

    // ------------------------------------------------------------------ for Endpoints classes

    public void on(String endpoint, Handler handler) {
        if (routes.put(endpoint, handler) != null) {
            throw new IllegalStateException("endpoint " + endpoint + " registered twice");
        }
    }

    /** A fixed page served at path (e.g. "/privacy") with the given content type. */
    public void page(String path, String type, String body) {
        if (pages.put(path, new String[]{type, body}) != null) {
            throw new IllegalStateException("page " + path + " registered twice");
        }
    }

    /** Reply skeleton: status "success", status_code "200", message. */
    public static JSONObject ok(String message) {
        JSONObject reply = new JSONObject();
        put(reply, "status", "success");
        put(reply, "status_code", "200");
        put(reply, "message", message);
        return reply;
    }

    /** JSONObject.put without the checked exception (keys here are never null). */
    public static JSONObject put(JSONObject o, String key, Object value) {
        try {
            return o.put(key, value == null ? JSONObject.NULL : value);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The app parses created_dt with "yyyy-MM-dd'T'HH:mm:ssZ" (offset like +0530). */
    public static String timestamp(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(new Date(millis));
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/images/")) {
                serveImage(exchange, path.substring("/images/".length()));
                return;
            }
            if (pages.containsKey(path)) {
                send(exchange, 200, pages.get(path)[0], pages.get(path)[1].getBytes(StandardCharsets.UTF_8));
                return;
            }
            Handler handler = path.startsWith(API) ? routes.get(path.substring(API.length())) : null;
            if (handler == null) {
                JSONObject reply = put(put(put(new JSONObject(), "status", "error"),
                        "status_code", "404"), "message", "Unknown endpoint " + path);
                send(exchange, 404, "application/json; charset=utf-8", bytes(reply));
                return;
            }
            Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
            params.putAll(parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
            JSONObject reply;
            synchronized (state) {
                Call call = new Call(this, state, params);
                try {
                    reply = handler.handle(call);
                } catch (Call.Refusal refusal) {
                    reply = refusal.reply();
                }
            }
            send(exchange, 200, "application/json; charset=utf-8", bytes(reply));
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject reply = put(put(put(new JSONObject(), "status", "error"),
                    "status_code", "500"), "message", "Server error: " + e);
            send(exchange, 500, "application/json; charset=utf-8", bytes(reply));
        } finally {
            exchange.close();
        }
    }

    private void serveImage(HttpExchange exchange, String name) throws IOException {
        State.Image image;
        synchronized (state) {
            image = state.images.get(name);
        }
        if (image == null) {
            send(exchange, 404, "text/plain; charset=utf-8", ("No image " + name).getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, image.type, image.bytes);
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] bytes(JSONObject reply) {
        return reply.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** application/x-www-form-urlencoded (also a query string); later duplicates win. */
    static Map<String, String> parseForm(String form) {
        Map<String, String> params = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) return params;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    // ------------------------------------------------------------------ endpoint groups

    /** One instance of each endpoint group (a domain each); a new group is added here. */
    private static List<Endpoints> modules() {
        return List.of(new Accounts(), new Lookups(), new Alerts(), new Blocks(), new Credits(),
                new EmployerProfiles(), new JobseekerProfiles(), new Ads(), new Inbox());
    }
}
