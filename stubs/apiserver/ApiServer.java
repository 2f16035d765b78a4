package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands in for the app's backend (the server behind ApiClient's base URL), which cannot be had. It runs on the
 * loopback interface on a free port, keeps all its state in memory ({@link Store}) and answers in the app's
 * envelope: {"status":{"code":0,"debug":{"error":"","toast":""}},"result":...,"next_page":-1,"total_count":0}.
 * A code other than 0 is an error (BGsonConverterFactory turns 10001 into a token refresh, 10002 into "log in
 * again", anything else into the app's ApiException). Signed requests (accessToken header plus "sig") are checked
 * the way SignedRequestInterceptor builds them. Endpoints come in one class per area (AccountEndpoints, ...),
 * each registering its paths here.
 */
public final class ApiServer {
    /** Access token missing its time: the client refreshes it and retries. */
    public static final int CODE_TOKEN_EXPIRED = 10001;
    /** The session is gone (unknown token, bad refresh token): the client must log in again. */
    public static final int CODE_LOGIN_AGAIN = 10002;
    public static final int CODE_BAD_SIGNATURE = 10003;
    public static final int CODE_BAD_PARAMETER = 10004;
    public static final int CODE_NOT_FOUND = 10404;

    /** One endpoint: computes the "result" from the request and the store, or throws an {@link ApiError}. */
    public interface Endpoint {
        Object handle(ApiRequest request) throws ApiError;
    }

    /** A result with more fields of the envelope beside it (as "extra_info"), which replace the envelope's own. */
    public static final class Reply {
        final Object result;
        final Map<String, Object> fields;

        public Reply(Object result, Map<String, Object> fields) {
            this.result = result;
            this.fields = fields;
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Map<String, Endpoint> ENDPOINTS = new ConcurrentHashMap<>();
    private static final Map<String, Boolean> NEEDS_LOGIN = new ConcurrentHashMap<>();
    private static final Store STORE = new Store();
    private static HttpServer server;

    private ApiServer() {
    }

    /** Starts the server (once) on a free port and returns its base URL, ending in "/". */
    public static String start() {
        return start(0);
    }

    /** As {@link #start()}, on the given port (0: any free one). */
    public static synchronized String start(int port) {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            AccountEndpoints.register();
            SettingsEndpoints.register();
            OnboardingEndpoints.register();
            PublishEndpoints.register();
            MessageEndpoints.register();
            GroupEndpoints.register();
            ProfileEndpoints.register();
            FeedEndpoints.register();
            QuestionEndpoints.register();
            MeetupEndpoints.register();
            SearchEndpoints.register();
            LocationEndpoints.register();
            PlaybackEndpoints.register();
            server.createContext("/download/", SettingsEndpoints::download);
            server.createContext("/oss/", PublishEndpoints::objectStore);
            server.createContext("/", ApiServer::serve);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        return baseUrl();
    }

    public static synchronized String baseUrl() {
        return "http://" + InetAddress.getLoopbackAddress().getHostName() + ":" + server.getAddress().getPort() + "/";
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static Store store() {
        return STORE;
    }

    /** Adds an endpoint; a path that needs a login is refused without a live access token. */
    public static void route(String path, boolean needsLogin, Endpoint endpoint) {
        ENDPOINTS.put(path, endpoint);
        NEEDS_LOGIN.put(path, needsLogin);
    }

    /** Start command (optional argument: the port): prints the base URL and serves until the process ends. */
    public static void main(String[] args) throws InterruptedException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
        Thread.currentThread().join();
    }

    private static void serve(HttpExchange exchange) throws IOException {
        JsonObject envelope;
        try {
            ApiRequest request = parse(exchange);
            if (Boolean.getBoolean("apiserver.log")) System.err.println("apiserver: " + request.path + " " + request.params);
            // A path whose last part is a value ("v1/feeds/likes/{feedID}") is routed as ".../*".
            String route = ENDPOINTS.containsKey(request.path) ? request.path : request.path.replaceFirst("/[^/]+$", "/*");
            // Two values at the end ("v1/feeds/theme/{user_id}/{theme_id}") are routed as ".../*/*".
            if (!ENDPOINTS.containsKey(route)) route = request.path.replaceFirst("/[^/]+/[^/]+$", "/*/*");
            Endpoint endpoint = ENDPOINTS.get(route);
            if (endpoint == null) {
                throw new ApiError(CODE_NOT_FOUND, "no endpoint " + request.path, null);
            }
            checkSignature(request);
            if (NEEDS_LOGIN.get(route)) {
                request.userId = STORE.userForAccessToken(request.accessToken);
            }
            Object result = endpoint.handle(request);
            envelope = envelope(0, "", "", GSON.toJsonTree(result instanceof Reply ? ((Reply) result).result : result));
            if (result instanceof Reply) {
                for (Map.Entry<String, Object> field : ((Reply) result).fields.entrySet()) envelope.add(field.getKey(), GSON.toJsonTree(field.getValue()));
            }
        } catch (ApiError e) {
            envelope = envelope(e.code, e.getMessage(), e.toast, null);
        }
        byte[] body = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject envelope(int code, String error, String toast, JsonElement result) {
        JsonObject debug = new JsonObject();
        debug.addProperty("error", error == null ? "" : error);
        debug.addProperty("toast", toast == null ? "" : toast);
        JsonObject status = new JsonObject();
        status.addProperty("code", code);
        status.add("debug", debug);
        JsonObject envelope = new JsonObject();
        envelope.add("status", status);
        envelope.addProperty("next_page", -1);
        envelope.addProperty("total_count", 0);
        if (result != null) {
            envelope.add("result", result);
        }
        return envelope;
    }

    private static ApiRequest parse(HttpExchange exchange) throws IOException {
        ApiRequest request = new ApiRequest();
        request.path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        request.accessToken = exchange.getRequestHeaders().getFirst("accessToken");
        addForm(request.params, exchange.getRequestURI().getRawQuery());
        request.signed.addAll(request.params.keySet());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            Map<String, String> form = new LinkedHashMap<>();
            addForm(form, new String(body, StandardCharsets.UTF_8));
            request.params.putAll(form);
            request.signed.addAll(form.keySet());
        } else if (type != null && type.startsWith("multipart/")) {
            readMultipart(request, body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        }
        return request;
    }

    private static void addForm(Map<String, String> into, String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Form-data parts. Text parts become params (signed unless the client leaves them out); file parts are kept as bytes. */
    private static void readMultipart(ApiRequest request, byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                request.files.put(name.group(1), bytes);
            } else {
                request.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
                if (!name.group(1).matches("sig|localCrcs?|localExifs?")) request.signed.add(name.group(1));
            }
        }
    }

    /**
     * With an accessToken header the request must carry sig = hex(HMAC-SHA1(key = md5(token), the sorted
     * "name=value" list of the signed params, each part RFC 3986 encoded, joined by "&")).
     */
    private static void checkSignature(ApiRequest request) throws ApiError {
        if (request.accessToken == null) return;
        List<String> pairs = new ArrayList<>();
        for (String name : request.signed) {
            if (!name.equals("sig")) pairs.add(encode(name) + "=" + encode(request.params.get(name)));
        }
        Collections.sort(pairs);
        String expected;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(hex(MessageDigest.getInstance("MD5").digest(request.accessToken.getBytes())).getBytes(), "HmacSHA1"));
            expected = hex(mac.doFinal(String.join("&", pairs).getBytes()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        if (!expected.equals(request.params.get("sig"))) {
            throw new ApiError(CODE_BAD_SIGNATURE, "signature mismatch", null);
        }
    }

    private static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
