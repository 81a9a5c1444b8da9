/*
 * Stand-in replacement of the app's REST server, for local runs and tests only (issue 5).
 * It is not the real server: it computes its answers from stubs/server/data.json and its own state.
 *
 * StubServer: settings, the HTTP listener on 127.0.0.1, routing and the JSON envelope.
 * Run: java -cp <classes>:gson-2.9.0.jar stubserver.StubServer   (from the project root)
 * In-process: StubServer s = StubServer.start(0); ... s.baseUrl() ... s.stop();
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class StubServer {
    /**
     * Settings. Each comes from the overrides given to start(Map), else a system property, else an
     * environment variable, else its default: stub.port / STUB_PORT (8089; 0 = any free port),
     * stub.data / STUB_DATA (stubs/server/data.json, relative to the current directory), stub.prefix /
     * STUB_PREFIX (empty; an optional leading path prefix such as "api", stripped before routing when
     * present), stub.accessTokenLifetime / STUB_ACCESS_TOKEN_LIFETIME (3600 s),
     * stub.refreshTokenLifetime / STUB_REFRESH_TOKEN_LIFETIME (86400 s), stub.now / STUB_NOW (a fixed
     * clock "yyyy-MM-ddTHH:mm" for repeatable runs; default the real Europe/Istanbul time),
     * stub.imageUrls / STUB_IMAGE_URLS ("path", or "absolute") and stub.log / STUB_LOG (false).
     */
    public record Config(int port, Path data, String prefix, long accessTokenLifetime, long refreshTokenLifetime,
                         LocalDateTime now, boolean absoluteImageUrls, boolean log) {
        public static Config fromSettings(Map<String, String> overrides) {
            java.util.function.BinaryOperator<String> get = (key, fallback) -> {
                String v = overrides.get(key);
                v = v != null ? v : System.getProperty(key);
                v = v != null ? v : System.getenv(key.replace("stub.", "STUB_").replaceAll("([a-z])([A-Z])", "$1_$2").toUpperCase());
                return v == null || v.isBlank() ? fallback : v.trim();
            };
            String now = get.apply("stub.now", "");
            return new Config(Integer.parseInt(get.apply("stub.port", "8089")),
                    Path.of(get.apply("stub.data", "stubs/server/data.json")),
                    get.apply("stub.prefix", ""),
                    Long.parseLong(get.apply("stub.accessTokenLifetime", "3600")),
                    Long.parseLong(get.apply("stub.refreshTokenLifetime", "86400")),
                    now.isEmpty() ? null : LocalDateTime.parse(now),
                    "absolute".equalsIgnoreCase(get.apply("stub.imageUrls", "path")),
                    Boolean.parseBoolean(get.apply("stub.log", "false")));
        }
    }

    private static final int MAX_BODY = 64 * 1024;
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private interface Handler {
        Object handle(Call call);
    }

    private record Route(String method, String[] pattern, boolean auth, Handler handler) {
        List<String> match(String[] path) {
            if (path.length != pattern.length) {
                return null;
            }
            List<String> params = new ArrayList<>();
            for (int i = 0; i < path.length; i++) {
                if (pattern[i].equals("*")) {
                    params.add(path[i]);
                } else if (!pattern[i].equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    /** One request as the handlers see it. */
    private static final class Call {
        final List<String> params;
        final byte[] rawBody;
        final String hostUrl;
        Store.Session session;

        Call(List<String> params, byte[] rawBody, String hostUrl) {
            this.params = params;
            this.rawBody = rawBody;
            this.hostUrl = hostUrl;
        }

        String p(int i) {
            return params.get(i);
        }

        Store.User user() {
            return session.user;
        }

        JsonObject body() {
            try {
                JsonElement e = JsonParser.parseString(new String(rawBody, StandardCharsets.UTF_8));
                if (e.isJsonObject()) {
                    return e.getAsJsonObject();
                }
            } catch (JsonParseException ignored) {
                // answered below
            }
            throw new Store.HttpError(400, "İstek gövdesi bir JSON nesnesi olmalıdır.", Store.UNDEFINED_ERROR);
        }
    }

    private final Config config;
    private final Store store;
    private final HttpServer http;
    private final ExecutorService pool;
    private final List<Route> routes = new ArrayList<>();
    private final String[] prefix;
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();

    private StubServer(Config config) throws IOException {
        this.config = config;
        this.store = new Store(config);
        this.prefix = Arrays.stream(config.prefix().split("/")).filter(s -> !s.isEmpty()).toArray(String[]::new);
        defineRoutes();
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), config.port()), 64);
        this.pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        http.start();
    }

    /** Starts a server with the settings, on the given port (0 = any free port). */
    public static StubServer start(int port) throws IOException {
        return start(Map.of("stub.port", String.valueOf(port)));
    }

    /** Starts a server; the given settings (e.g. "stub.port" -> "0", "stub.now" -> "2026-12-16T12:00") win over the rest. */
    public static StubServer start(Map<String, String> settings) throws IOException {
        return new StubServer(Config.fromSettings(settings));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>/", the host part of the app's base URL. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The base URL with the configured prefix, e.g. "http://127.0.0.1:<port>/api/" (equals baseUrl() without one). */
    public String serviceUrl() {
        return baseUrl() + (prefix.length == 0 ? "" : String.join("/", prefix) + "/");
    }

    public Config config() {
        return config;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try {
            pool.awaitTermination(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void main(String[] args) throws IOException {
        boolean quiet = System.getProperty("stub.log") != null || System.getenv("STUB_LOG") != null;
        StubServer s = start(quiet ? Map.of() : Map.of("stub.log", "true"));
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("Stub server (stand-in for the app's REST server) on " + s.serviceUrl()
                + " with data " + s.config.data().toAbsolutePath());
    }

    // ------------------------------------------------------------------ routes

    private void route(String method, String pattern, boolean auth, Handler h) {
        routes.add(new Route(method, pattern.split("/", -1), auth, h));
    }

    private void defineRoutes() {
        Store s = store;
        // TokenApiClient: no bearer token; sign-ins set the session cookie
        route("POST", "auth", false, c -> s.login(c.body()));
        route("POST", "auth/refresh", false, c -> s.refresh(c.body()));
        route("POST", "auth/edevlet", false, c -> s.edevlet(c.body()));
        route("POST", "auth/eimzagirisinitialize", false, c -> s.eimzaInitialize(c.body()));
        route("POST", "auth/initialize", false, c -> s.eimzaSignerInitialize(c.body()));
        route("POST", "auth/finalize", false, c -> s.eimzaSignerFinalize(c.body()));
        // ApiClient: live bearer token required
        route("GET", "mobile/avukat/user", true, c -> s.avukatUser(c.user()));
        route("GET", "mobile/avukat/dosya/*/1", true, c -> s.fileDocuments(c.user(), c.p(0)));
        route("GET", "mobile/avukat/durusmalarim/*/*", true, c -> s.myHearings(c.user(), c.p(0), c.p(1), c.hostUrl));
        route("GET", "mobile/avukat/ihaleler/*/*", true, c -> s.auctions(c.user(), c.p(0), c.p(1)));
        route("GET", "mobile/avukat/durusmabirimleri/*", true, c -> s.hearingUnits(c.user(), c.p(0)));
        route("POST", "mobile/avukat/edurusmatalep", true, c -> s.eHearingRequest(c.user(), c.body()));
        route("POST", "mobile/avukat/mazarettalep", true, c -> s.excuse(c.user(), c.body()));
        route("GET", "mobile/avukat/birimDurusma/*/*", true, c -> s.unitHearings(c.user(), c.p(0), c.p(1), c.hostUrl));
        route("POST", "mobile/avukat/dosya", true, c -> s.searchFiles(c.user(), c.body()));
        route("GET", "mobile/ortak/evrakV2/*/*", true, c -> s.documentContent(c.user(), c.p(0), c.p(1)));
        route("POST", "mobile/avukat/taraflar", true, c -> s.parties(c.user(), c.body()));
        route("GET", "mobile/ortak/mobilduyuru", true, c -> s.announcements(c.user(), c.hostUrl));
        route("GET", "mobile/ortak/yargibirimleri/*", true, c -> s.judicialUnits(c.p(0)));
        route("GET", "mobile/bildirim/ayarlar", true, c -> s.notificationSettings(c.user()));
        route("PUT", "mobile/bildirim/token", true, c -> s.savePushToken(c.user(), c.body()));
        route("DELETE", "mobile/bildirim/token", true, c -> s.deletePushToken(c.user()));
        route("GET", "mobile/bildirim/bildirimlerim/*", true, c -> s.notifications(c.user(), c.p(0)));
        route("GET", "mobile/bildirim/bildirimmesaj/*", true, c -> s.notificationMessage(c.user(), c.p(0)));
        route("PUT", "mobile/bildirim/okundu/*", true, c -> s.markRead(c.user(), c.p(0), true));
        route("DELETE", "mobile/bildirim/okunmadi/*", true, c -> s.markRead(c.user(), c.p(0), false));
        route("GET", "mobile/ortak/userimage", true, c -> s.userImage(c.user()));
        route("POST", "mobile/bildirim/bildirimackapat", true, c -> s.setNotificationType(c.user(), c.body()));
        route("GET", "mobile/bildirim/bildirimistiyor", true, c -> s.notificationStatus(c.user()));
        route("DELETE", "mobile/ortak/logout", true, c -> s.logout(c.session));
        route("POST", "mobile/avukat/mahkeme", true, c -> s.courts(c.user(), c.body()));
        route("POST", "mobile/ortak/telkaydet", true, c -> s.savePhone(c.user(), c.body()));
        route("POST", "mobile/ortak/epostakaydet", true, c -> s.saveEmail(c.user(), c.body()));
    }

    // ------------------------------------------------------------------ HTTP

    private static String[] segments(String rawPath) {
        String collapsed = rawPath.replaceAll("/{2,}", "/");
        if (collapsed.startsWith("/")) {
            collapsed = collapsed.substring(1);
        }
        String[] parts = collapsed.split("/", -1);
        for (int i = 0; i < parts.length; i++) {
            parts[i] = URLDecoder.decode(parts[i].replace("+", "%2B"), StandardCharsets.UTF_8);
        }
        return parts;
    }

    private String[] stripPrefix(String[] path) {
        if (prefix.length == 0 || path.length <= prefix.length) {
            return path;
        }
        for (int i = 0; i < prefix.length; i++) {
            if (!prefix[i].equals(path[i])) {
                return path;
            }
        }
        return Arrays.copyOfRange(path, prefix.length, path.length);
    }

    private void exchange(HttpExchange ex) {
        String method = ex.getRequestMethod().toUpperCase();
        java.net.URI uri = ex.getRequestURI();
        // "//auth/finalize" (the app's signer URLs with an empty prefix) parses as authority "auth"
        String rawPath = (uri.getScheme() == null && uri.getRawAuthority() != null ? "/" + uri.getRawAuthority() : "")
                + (uri.getRawPath() == null ? "" : uri.getRawPath());
        int code = 500;
        try (ex) {
            String[] path = stripPrefix(segments(rawPath));
            String host = ex.getRequestHeaders().getFirst("Host");
            String hostUrl = "http://" + (host == null || host.isBlank() ? "127.0.0.1:" + port() : host.trim());
            if (method.equals("GET") && path.length == 2 && path[0].equals("images")) {
                code = image(ex, path[1]);
                return;
            }
            if (method.equals("GET") && path.length == 2 && path[0].equals("edurusma")) {
                code = send(ex, 200, "text/html; charset=UTF-8", hearingRoom(path[1]), null);
                return;
            }
            code = api(ex, method, path, hostUrl, rawPath);
        } catch (IOException | RuntimeException e) {
            if (config.log()) {
                e.printStackTrace();
            }
        } finally {
            if (config.log()) {
                System.out.println(method + " " + rawPath + " -> " + code);
            }
        }
    }

    private int api(HttpExchange ex, String method, String[] path, String hostUrl, String rawPath) throws IOException {
        Route found = null;
        List<String> params = null;
        boolean pathKnown = false;
        for (Route r : routes) {
            List<String> m = r.match(path);
            if (m != null) {
                pathKnown = true;
                if (r.method.equals(method)) {
                    found = r;
                    params = m;
                    break;
                }
            }
        }
        try {
            if (found == null) {
                throw pathKnown ? new Store.HttpError(405, "Bu adres " + method + " yöntemini desteklemiyor.", Store.UNDEFINED_ERROR)
                        : new Store.HttpError(404, "Adres bulunamadı: " + rawPath, Store.UNDEFINED_ERROR);
            }
            byte[] body = readBody(ex);
            Call call = new Call(params, body, hostUrl);
            if (found.auth) {
                call.session = store.authenticate(ex.getRequestHeaders().getFirst("Authorization"));
            }
            Object result = found.handler.handle(call);
            String cookie = null;
            JsonObject json;
            if (result instanceof Store.SignIn signIn) {
                json = signIn.body();
                cookie = Store.COOKIE_NAME + "=" + signIn.session().id + "; Path=/; HttpOnly";
            } else {
                json = (JsonObject) result;
            }
            return send(ex, 200, json, cookie);
        } catch (Store.AppError e) {
            return send(ex, 200, error(e.status, e.getMessage(), e.errorCode, rawPath), null);
        } catch (Store.HttpError e) {
            return send(ex, e.code, error(e.code, e.getMessage(), e.errorCode, rawPath), null);
        } catch (NumberFormatException | IllegalStateException | UnsupportedOperationException e) {
            // a body field of the wrong JSON type (Gson's getAsX)
            return send(ex, 400, error(400, "İstek gövdesinde geçersiz alan: " + e.getMessage(), Store.UNDEFINED_ERROR, rawPath), null);
        } catch (RuntimeException e) {
            if (config.log()) {
                e.printStackTrace();
            }
            return send(ex, 500, error(500, "Sunucu hatası: " + e, Store.UNDEFINED_ERROR, rawPath), null);
        }
    }

    /** The error envelope: {"status", "title", "message", "errorCode", "path"}. */
    private static JsonObject error(int status, String message, String errorCode, String path) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("title", "Hata");
        o.addProperty("message", message);
        o.addProperty("errorCode", errorCode);
        o.addProperty("path", path);
        return o;
    }

    private static byte[] readBody(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = in.readNBytes(MAX_BODY + 1);
            if (b.length > MAX_BODY) {
                throw new Store.HttpError(413, "İstek gövdesi çok büyük.", Store.UNDEFINED_ERROR);
            }
            return b;
        }
    }

    private static int send(HttpExchange ex, int code, JsonObject json, String cookie) throws IOException {
        return send(ex, code, "application/json; charset=UTF-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8), cookie);
    }

    private static int send(HttpExchange ex, int code, String type, byte[] body, String cookie) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (cookie != null) {
            ex.getResponseHeaders().add("Set-Cookie", cookie);
        }
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            ex.getResponseBody().write(body);
        }
        return code;
    }

    private int image(HttpExchange ex, String file) throws IOException {
        String name = file.endsWith(".png") ? file.substring(0, file.length() - 4) : "";
        String colour = name.isEmpty() ? null : store.imageColour(name);
        if (colour == null) {
            return send(ex, 404, error(404, "Görsel bulunamadı.", Store.UNDEFINED_ERROR, "/images/" + file), null);
        }
        byte[] png = images.computeIfAbsent(name, n -> Media.png(720, 320, colour));
        return send(ex, 200, "image/png", png, null);
    }

    /** The page behind an approved e-hearing's token URL. */
    private static byte[] hearingRoom(String kayitId) {
        String safe = kayitId.replaceAll("[^A-Za-z0-9_-]", "");
        return ("<!doctype html><html lang=\"tr\"><head><meta charset=\"utf-8\"><title>e-Duruşma</title></head>"
                + "<body><h1>e-Duruşma odası</h1><p>Kayıt: " + safe + "</p>"
                + "<p>Bu sayfa yerel test sunucusunun yer tutucusudur.</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }
}
