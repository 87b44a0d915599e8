// Stand-in for the carrier's REST back end (https://api.example/ and the absolute hosts the app's
// endpoints name): the JDK's HTTP server on 127.0.0.1, state seeded from stubs/backend/seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server, its routes and the state they read and change. Each resource group registers its
 * routes in {@link #routes()}; every handler runs under the class lock.
 */
public final class BackEnd {

    static final String SEED = "stubs/backend/seed.json";
    /** The day that the seed describes (the cycle begun on the 15th, the open bill due on the 25th). */
    static final LocalDate SEED_DAY = LocalDate.of(2026, 12, 16);
    private static final DateTimeFormatter DAY_MONTH_YEAR = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    /** A day as dd/MM/yyyy; a day as yyyy-MM-dd; the month an id starts with; epoch milliseconds. */
    private static final Pattern DATED = Pattern.compile(
            "(\\d{2}/\\d{2}/\\d{4})|(\\d{4}-\\d{2}-\\d{2})(?=[T\"])|(\\d{4}-\\d{2})(?=-\\d|\")|(?<![\\d.])(1[6-9]\\d{11})(?![\\d.])");
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final SecureRandom RANDOM = new SecureRandom();

    private static HttpServer server;
    private static final List<Route> ROUTES = new ArrayList<>();

    /** The live state: the seed, as changed by the app's requests. */
    static JsonObject state;
    /** Access codes sent, by msisdn; tokens handed out, to their msisdn. */
    static final Map<String, String> codes = new HashMap<>();
    static final Map<String, String> tokens = new HashMap<>();

    private BackEnd() {
    }

    /** Starts the server on the port (0 = a free one) of the loopback address; returns the port. */
    public static synchronized int start(int port) {
        if (server != null) {
            return server.getAddress().getPort();
        }
        try {
            reset();
            if (ROUTES.isEmpty()) {
                routes();
            }
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            server.createContext("/", BackEnd::serve);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            return server.getAddress().getPort();
        } catch (IOException e) {
            throw new IllegalStateException("back end not started", e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Reloads the seed, its dates moved to today: state, codes and tokens start afresh. */
    public static synchronized void reset() {
        try {
            state = JsonParser.parseString(movedToToday(new String(Files.readAllBytes(Paths.get(SEED)),
                    StandardCharsets.UTF_8))).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("no seed at " + Paths.get(SEED).toAbsolutePath(), e);
        }
        codes.clear();
        tokens.clear();
    }

    /**
     * The seed as on {@link #SEED_DAY}, moved to today: each date (dd/MM/yyyy, yyyy-MM-dd[THH:mm:ss],
     * epoch milliseconds) by the days between, and the month that an id starts with ("2026-12-...",
     * "NEG-2026-11") by the months between, so that the open bill stays open, the cycle current and
     * the history in the past.
     */
    static String movedToToday(String seed) {
        LocalDate today = LocalDate.now();
        long days = ChronoUnit.DAYS.between(SEED_DAY, today);
        long months = ChronoUnit.MONTHS.between(YearMonth.from(SEED_DAY), YearMonth.from(today));
        Matcher m = DATED.matcher(seed);
        StringBuffer moved = new StringBuffer();
        while (m.find()) {
            String to;
            if (m.group(1) != null) {
                to = LocalDate.parse(m.group(1), DAY_MONTH_YEAR).plusDays(days).format(DAY_MONTH_YEAR);
            } else if (m.group(2) != null) {
                to = LocalDate.parse(m.group(2)).plusDays(days).toString();
            } else if (m.group(3) != null) {
                to = YearMonth.parse(m.group(3)).plusMonths(months).toString();
            } else {
                to = String.valueOf(Long.parseLong(m.group(4)) + TimeUnit.DAYS.toMillis(days));
            }
            m.appendReplacement(moved, to);
        }
        return m.appendTail(moved).toString();
    }

    /** The access code last sent to the number, as the SMS or the call would tell the user. */
    public static synchronized String lastCode(String msisdn) {
        return codes.get(AuthApi.digits(msisdn));
    }

    /** A copy of the state at a dotted path ("bills", "line.status"; a key may hold dots, as flag names do). */
    public static synchronized JsonElement state(String path) {
        JsonElement e = at(path);
        return e == null ? JsonNull.INSTANCE : e.deepCopy();
    }

    /** Sets a value of the state at a dotted path (e.g. put("line.status", "SUSPENDED")), for tests to arrange a case. */
    public static synchronized void put(String path, Object value) {
        JsonObject parent = state;
        String key = path;
        for (int dot = path.indexOf('.'); dot > 0; dot = path.indexOf('.', dot + 1)) {
            JsonElement p = at(path.substring(0, dot));
            if (p != null && p.isJsonObject()) {
                parent = p.getAsJsonObject();
                key = path.substring(dot + 1);
                if (parent.has(key)) {
                    break;
                }
            }
        }
        parent.add(key, value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
    }

    /** The element at a dotted path; a key of the flags map may itself hold dots. */
    private static JsonElement at(String path) {
        JsonElement e = state;
        String rest = path;
        while (e != null && e.isJsonObject() && !rest.isEmpty()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(rest)) {
                return o.get(rest);
            }
            int dot = rest.indexOf('.');
            String key = dot < 0 ? rest : rest.substring(0, dot);
            e = o.get(key);
            rest = dot < 0 ? "" : rest.substring(dot + 1);
        }
        return rest.isEmpty() ? e : null;
    }

    private static void routes() {
        AuthApi.register();
        CustomerApi.register();
        BillApi.register();
        PaymentApi.register();
        PlanApi.register();
        ServicesApi.register();
        InfoApi.register();
        DialMyAppApi.register();
    }

    // ---- routing ----

    interface Handler {
        Object handle(Req req);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final boolean auth;
        final Handler handler;

        Route(String method, String path, boolean auth, Handler handler) {
            this.method = method;
            // literal text as it is, {name} for one path segment
            StringBuilder regex = new StringBuilder();
            Matcher m = Pattern.compile("\\{\\w+\\}").matcher(path);
            int at = 0;
            while (m.find()) {
                regex.append(Pattern.quote(path.substring(at, m.start()))).append("([^/]+)");
                at = m.end();
            }
            regex.append(Pattern.quote(path.substring(at)));
            this.pattern = Pattern.compile(regex.toString());
            this.auth = auth;
            this.handler = handler;
        }
    }

    /** A route that needs the token from the login. */
    static void on(String method, String path, Handler handler) {
        ROUTES.add(new Route(method, path, true, handler));
    }

    /** A route open to anyone. */
    static void open(String method, String path, Handler handler) {
        ROUTES.add(new Route(method, path, false, handler));
    }

    /** A request: its path parts, query, body and, where the token is known, the line's number. */
    static final class Req {
        final String method;
        final String path;
        final List<String> parts = new ArrayList<>();
        final Map<String, String> query;
        final JsonElement body;
        final String token;
        /** The body as it came, and the headers by lower-case name. */
        final String raw;
        final Map<String, String> headers;
        String msisdn;

        Req(String method, String path, Map<String, String> query, JsonElement body, String token,
            String raw, Map<String, String> headers) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.token = token;
            this.raw = raw;
            this.headers = headers;
        }

        String header(String name) {
            return headers.get(name.toLowerCase());
        }

        String part(int i) {
            return parts.get(i);
        }

        JsonObject obj() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        String str(String key) {
            return BackEnd.str(obj(), key);
        }
    }

    /** A reply other than 200 with the handler's JSON. */
    static final class Reply {
        final int status;
        final Object body;
        final Map<String, String> headers = new HashMap<>();

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }

        Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    static Reply status(int status, Object body) {
        return new Reply(status, body);
    }

    /** The error body the app reads: {"code": n, "message": "..."}. */
    static Reply error(int status, int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return new Reply(status, o);
    }

    private static void serve(HttpExchange exchange) throws IOException {
        int status;
        byte[] out;
        Map<String, String> replyHeaders = new HashMap<>();
        try {
            URI uri = exchange.getRequestURI();
            String raw = uri.getRawPath();
            if (uri.getScheme() == null && uri.getRawAuthority() != null) {
                // a path that begins with "//" (as in "https://host//payment/...") reads as an authority
                raw = "/" + uri.getRawAuthority() + raw;
            }
            String path = raw.replaceAll("/{2,}", "/");
            if (path.length() > 1 && path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            String method = exchange.getRequestMethod();
            Map<String, String> query = form(uri.getRawQuery());
            String text = readAll(exchange.getRequestBody());
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
                headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
            // a file (as a log upload) is no JSON or form: the handler reads it raw
            String type = headers.get("content-type");
            JsonElement body = type != null && type.startsWith("application/octet-stream") ? null : body(text);
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String token = auth == null ? "" : auth.replace("Bearer ", "").trim();
            Object result = dispatch(method, path, query, body, token, text, headers);
            Reply reply = result instanceof Reply ? (Reply) result : new Reply(200, result);
            status = reply.status;
            replyHeaders = reply.headers;
            out = reply.body == null ? new byte[0]
                    : (reply.body instanceof JsonElement ? GSON.toJson((JsonElement) reply.body) : GSON.toJson(reply.body))
                    .getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 500;
            out = ("{\"message\":\"" + String.valueOf(e).replace("\"", "'") + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        for (Map.Entry<String, String> h : replyHeaders.entrySet()) {
            exchange.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        if (out.length == 0) {
            exchange.sendResponseHeaders(status, -1);
        } else {
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        }
        exchange.close();
    }

    private static synchronized Object dispatch(String method, String path, Map<String, String> query,
                                                JsonElement body, String token, String raw,
                                                Map<String, String> headers) {
        boolean pathKnown = false;
        for (Route route : ROUTES) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals(method)) {
                continue;
            }
            Req req = new Req(method, path, query, body, token, raw, headers);
            for (int i = 1; i <= m.groupCount(); i++) {
                req.parts.add(decode(m.group(i)));
            }
            req.msisdn = tokens.get(token);
            if (route.auth && req.msisdn == null) {
                return error(401, 401, "token ausente ou expirado");
            }
            return route.handler.handle(req);
        }
        return pathKnown ? error(405, 405, method + " " + path) : error(404, 404, path);
    }

    // ---- JSON and state helpers ----

    static JsonObject obj(String key) {
        return state.getAsJsonObject(key);
    }

    static JsonArray arr(String key) {
        return state.getAsJsonArray(key);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The first element of the array whose key holds the value. */
    static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (value != null && value.equals(str(o, key))) {
                return o;
            }
        }
        return null;
    }

    /** A copy of the object without the keys named. */
    static JsonObject without(JsonObject o, String... keys) {
        JsonObject copy = o.deepCopy();
        for (String k : keys) {
            copy.remove(k);
        }
        return copy;
    }

    static JsonObject of(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            o.add((String) keyValues[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    static JsonPrimitive bool(boolean b) {
        return new JsonPrimitive(b);
    }

    /** A new protocol number, kept in the line's protocol list with its type and description. */
    static String protocol(String type, String description) {
        JsonObject counter = obj("counters");
        long next = counter.get("protocol").getAsLong() + 1;
        counter.addProperty("protocol", next);
        String number = String.valueOf(next);
        JsonObject p = new JsonObject();
        p.addProperty("date", System.currentTimeMillis());
        p.addProperty("type", type);
        p.addProperty("description", description);
        p.addProperty("protocol", number);
        arr("protocols").add(p);
        return number;
    }

    // ---- request parsing ----

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }

    /** A JSON body as it is; a form body (key=value&...) as an object of its fields. */
    private static JsonElement body(String text) {
        String t = text.trim();
        if (t.isEmpty()) {
            return null;
        }
        if (t.startsWith("{") || t.startsWith("[") || t.startsWith("\"")) {
            return JsonParser.parseString(t);
        }
        if (t.equals("true") || t.equals("false")) {
            return new JsonPrimitive(Boolean.parseBoolean(t));
        }
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : form(t).entrySet()) {
            o.addProperty(e.getKey(), e.getValue());
        }
        return o;
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                map.put(decode(pair), "");
            } else {
                map.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
