// A stand-in for the product's back end (content and sign-in web services), written for local runs and tests.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * One loopback HTTP server: the content web service under /api/, the sign-in service under /auth/,
 * the declaration-of-consent redirect at /doc/redirect and plain pages under /pages/. It starts from
 * stubs/seed.json (or the file named by the system property stubs.seed) and keeps what the app posts in
 * memory, in {@link #db}. Content calls need "Authorization: Bearer &lt;token&gt;" with a token from
 * /auth/account/app; a missing, unknown or expired token gets 401.
 */
public final class StubServer {
    public static final int PORT = 8765;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** The date form the app writes and reads (Iso8601DateFormatter). */
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
    private static final DateTimeFormatter DATE_IN = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[.SSS][XXX][XX]");

    /** Lifetime of the access tokens issued from now on; a test may shorten it to reach the 401 path. */
    public Duration tokenLifetime = Duration.ofHours(1);
    /** The live data: the seed plus what the app has posted. */
    public final JsonObject db;
    final String base;
    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, JsonObject> refreshTokens = new HashMap<>();
    private int ids = 1000;

    record Session(JsonObject user, String refreshToken, Instant expiry) {}

    record Route(String method, Pattern path, Handler handler) {}

    interface Handler {
        Res handle(Req r) throws Exception;
    }

    record Res(int status, String type, byte[] body) {}

    /** An answer with an HTTP status and the usual status body. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class Req {
        final HttpExchange ex;
        final Matcher m;
        final Map<String, List<String>> query = new HashMap<>();
        final byte[] body;
        JsonObject user;
        String token;

        Req(HttpExchange ex, Matcher m) throws IOException {
            this.ex = ex;
            this.m = m;
            this.body = ex.getRequestBody().readAllBytes();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                query.computeIfAbsent(dec(i < 0 ? kv : kv.substring(0, i)), k -> new ArrayList<>()).add(i < 0 ? "" : dec(kv.substring(i + 1)));
            }
        }

        private static String dec(String s) {
            return URLDecoder.decode(s, UTF_8);
        }

        String p(int group) {
            return m.group(group);
        }

        String q(String key) {
            List<String> v = query.get(key);
            return v == null ? null : v.get(0);
        }

        List<String> qs(String key) {
            return query.getOrDefault(key, List.of());
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        JsonObject json() {
            return JsonParser.parseString(new String(body, UTF_8)).getAsJsonObject();
        }
    }

    private StubServer(int port, Path seed) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        // {base} is this server's root; {today-3} a date three days back, so seeded dates stay recent.
        String text = Files.readString(seed).replace("{base}", base);
        text = Pattern.compile("\\{today([+-]\\d+)?}").matcher(text).replaceAll(d -> DATE.format(LocalDate.now(ZoneOffset.UTC)
                .plusDays(d.group(1) == null ? 0 : Integer.parseInt(d.group(1))).atTime(9, 0).atOffset(ZoneOffset.UTC)));
        db = JsonParser.parseString(text).getAsJsonObject();
        for (Map.Entry<String, JsonElement> f : db.getAsJsonObject("files").entrySet()) {
            JsonObject file = f.getValue().getAsJsonObject();
            if (file.has("text")) file.addProperty("data", Base64.getEncoder().encodeToString(file.remove("text").getAsString().getBytes(UTF_8)));
        }
        on("GET", "/auth/account/app", this::login);
        on("GET", "/auth/account/token", this::refresh);
        on("DELETE", "/auth/account", this::logout);
        on("GET", "/pages/(.+)", r -> new Res(200, "text/html; charset=utf-8",
                ("<!doctype html><title>" + r.p(1) + "</title><h1>" + r.p(1) + "</h1><p>Stand-in page.</p>").getBytes(UTF_8)));
        new Account(this);
        new Catalog(this);
        new Cases(this);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1 at the given port (0 picks a free one). */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port, Path.of(System.getProperty("stubs.seed", "stubs/seed.json")));
    }

    public void stop() {
        http.stop(0);
    }

    /** Base URL of the content web service (the app's content_webservice_url). */
    public String contentUrl() {
        return base + "/api/";
    }

    /** Base URL of the sign-in service (the app's auth_webservice_url). */
    public String authUrl() {
        return base + "/auth/";
    }

    /** Starts the server standalone; the optional argument is the port. */
    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        JsonObject user = s.db.getAsJsonArray("users").get(0).getAsJsonObject();
        System.out.println("Stand-in back end running. content: " + s.contentUrl() + "  sign-in: " + s.authUrl()
                + "  user: " + str(user, "username") + " / " + str(user, "password"));
    }

    void on(String method, String path, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path), handler));
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        Res res;
        try {
            res = dispatch(ex);
        } catch (Fail e) {
            res = status(e.code, e.getMessage());
        } catch (RuntimeException e) {
            res = status(400, "Bad request: " + e);
        } catch (Exception e) {
            res = status(500, String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", res.type);
        ex.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
        ex.getResponseBody().write(res.body);
        ex.close();
    }

    private Res dispatch(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath();
        for (Route route : routes) {
            Matcher m = route.path.matcher(path);
            if (!route.method.equals(ex.getRequestMethod()) || !m.matches()) continue;
            Req r = new Req(ex, m);
            if (!path.startsWith("/auth/") && !path.startsWith("/pages/")) {
                String h = r.header("Authorization");
                r.token = h != null && h.startsWith("Bearer ") ? h.substring(7).trim() : "";
                Session s = sessions.get(r.token);
                if (s == null) return status(401, "Not signed in.");
                if (Instant.now().isAfter(s.expiry)) return status(401, "The token has expired.");
                r.user = s.user;
            }
            return route.handler.handle(r);
        }
        return status(404, "No such endpoint: " + ex.getRequestMethod() + " " + path);
    }

    // ---- sign-in service

    private Res login(Req r) {
        String name = r.header("username"), password = r.header("password");
        for (JsonElement u : db.getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            if (str(user, "username").equalsIgnoreCase(String.valueOf(name)) && str(user, "password").equals(password)) {
                String refresh = UUID.randomUUID().toString();
                refreshTokens.put(refresh, user);
                return detail(token(user, refresh));
            }
        }
        return status(401, "Wrong user name or password.");
    }

    private Res refresh(Req r) {
        JsonObject user = refreshTokens.get(String.valueOf(r.q("refreshToken")));
        return user == null ? status(401, "Unknown refresh token.") : detail(token(user, r.q("refreshToken")));
    }

    private Res logout(Req r) {
        if (refreshTokens.remove(String.valueOf(r.q("refreshToken"))) == null) return status(401, "Unknown refresh token.");
        sessions.values().removeIf(s -> s.refreshToken.equals(r.q("refreshToken")));
        return status(200, "Signed out.");
    }

    private JsonObject token(JsonObject user, String refresh) {
        String access = UUID.randomUUID().toString();
        sessions.put(access, new Session(user, refresh, Instant.now().plus(tokenLifetime)));
        JsonObject t = obj(100);
        t.addProperty("tokenString", access);
        t.addProperty("refreshToken", refresh);
        t.addProperty("tokenType", "Bearer");
        t.addProperty("userId", str(user, "userId"));
        return t;
    }

    // ---- shared helpers for the endpoint families

    String newId(String prefix) {
        return prefix + (++ids);
    }

    JsonArray array(String key) {
        return db.getAsJsonArray(key);
    }

    /** The first element of db[key] whose field equals value (ignoring case), or a 404. */
    JsonObject find(String key, String field, String value, String what) {
        for (JsonElement e : array(key)) {
            if (value != null && value.equalsIgnoreCase(str(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        }
        throw new Fail(404, what + " not found.");
    }

    /** Keeps an uploaded or posted file and returns the attachment the app reads (id and itemId alike). */
    JsonObject storeFile(String fileName, String mimeType, byte[] data) {
        String id = newId("F");
        JsonObject f = new JsonObject();
        f.addProperty("fileName", fileName);
        f.addProperty("mimeType", mimeType == null ? "application/octet-stream" : mimeType);
        f.addProperty("data", Base64.getEncoder().encodeToString(data));
        db.getAsJsonObject("files").add(id, f);
        return attachment(id);
    }

    JsonObject attachment(String id) {
        JsonObject f = db.getAsJsonObject("files").getAsJsonObject(id);
        if (f == null) throw new Fail(404, "Attachment not found.");
        JsonObject a = pick(f, 1008, "fileName", "mimeType");
        a.addProperty("id", id);
        a.addProperty("itemId", id);
        return a;
    }

    Res file(String id) {
        JsonObject f = db.getAsJsonObject("files").getAsJsonObject(id);
        if (f == null) throw new Fail(404, "Attachment not found.");
        return new Res(200, str(f, "mimeType"), Base64.getDecoder().decode(str(f, "data")));
    }

    /** The first part with a file name of the multipart/form-data body, kept as a file. */
    JsonObject upload(Req r) {
        String type = String.valueOf(r.header("Content-Type"));
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : new String(r.body, ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
            if (!name.find()) continue;
            Matcher mime = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(part.substring(0, h));
            return storeFile(new String(name.group(1).getBytes(ISO_8859_1), UTF_8), mime.find() ? mime.group(1) : "application/octet-stream",
                    part.substring(h + 4, part.length() - 2).getBytes(ISO_8859_1));
        }
        throw new Fail(400, "No file in the upload.");
    }

    /** The company the user works for now, or null before one is selected. */
    JsonObject company(JsonObject user) {
        String id = str(user, "selectedCompanyId");
        return id == null ? null : find("companies", "itemId", id, "Company");
    }

    static JsonObject obj(int type) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        return o;
    }

    /** A new object of the given model type (0: none) with copies of the named fields of src. */
    static JsonObject pick(JsonObject src, int type, String... keys) {
        JsonObject o = type == 0 ? new JsonObject() : obj(type);
        for (String k : keys) if (src.has(k)) o.add(k, src.get(k).deepCopy());
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static String now() {
        return DATE.format(OffsetDateTime.now(ZoneOffset.UTC).withNano(0));
    }

    static OffsetDateTime date(String s) {
        return s == null || s.isEmpty() ? null : OffsetDateTime.parse(s.replace(' ', '+'), DATE_IN);
    }

    static Res json(int status, JsonObject o) {
        return new Res(status, "application/json; charset=utf-8", GSON.toJson(o).getBytes(UTF_8));
    }

    /** The plain answer (ApiResponse2): statuscode and message. */
    static Res status(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("statuscode", code);
        o.addProperty("message", message);
        return json(code, o);
    }

    /** A single-item answer (ApiDetailResponse2). */
    static Res detail(JsonElement item) {
        JsonObject o = new JsonObject();
        o.addProperty("statuscode", 200);
        o.add("detailresponse", item);
        return json(200, o);
    }

    /** A list answer (ApiListResponse2), all items in one page. */
    static Res list(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        JsonObject o = new JsonObject();
        o.addProperty("statuscode", 200);
        o.add("listresponse", a);
        o.addProperty("overallSize", a.size());
        o.addProperty("offset", 0);
        o.addProperty("limit", a.size());
        return json(200, o);
    }
}
