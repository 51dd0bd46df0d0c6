/*
 * Stand-in for the app's backend and its image store, which cannot be had here. It listens on a free
 * loopback port. "POST /common?src=N" is read as the real server must read it: the AS header's
 * signature is checked (RequestSigner's format: header JSON followed by its HMAC-SHA1 with the app
 * key), the form field "data" is decoded (ISO-8859-1 chars, gunzip, Base64, XOR with the AS string,
 * as SignInterceptor encodes it), and the answer from Answers goes back as res_status plus a
 * res_content encoded the way SignInterceptor decodes it (XOR with the secret key, Base64, gzip).
 * Any other path is the image store: PUT and GET of bytes under /<bucket>/<key>.
 */
package backend;

import com.fc.facemaster.api.ApiConfig;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {
    private static final int SIGNATURE_LENGTH = 20;

    private static HttpServer server;
    private static String baseUrl;
    private static Answers answers;
    private static final Map<String, byte[]> store = new ConcurrentHashMap<>();
    private static final List<JsonObject> received = new ArrayList<>();

    /**
     * Starts the server (once) and returns its base URL, e.g. "http://127.0.0.1:41234/".
     */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", BackendServer::handle);
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            answers = new Answers(Answers.findConfigFile());
        }
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            // Objects live only in this in-memory map and are dropped when the server stops,
            // unlike Amazon S3, where stored objects stay until deleted.
            store.clear();
            synchronized (received) {
                received.clear();
            }
        }
    }

    /**
     * The requests decoded so far, each {"src": N, "phead": {...}, "info": {...}}.
     */
    public static List<JsonObject> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    static byte[] get(String path) {
        return store.get(path);
    }

    static String put(String path, byte[] bytes) {
        store.put(path, bytes);
        return url(path);
    }

    static String url(String path) {
        return baseUrl + path;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            if ("/common".equals(exchange.getRequestURI().getPath())) {
                handleApi(exchange);
            } else {
                handleStore(exchange);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void handleStore(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        // Any PUT is stored with no credential check, unlike Amazon S3, which refuses an unsigned
        // write unless the bucket allows anonymous writes.
        if ("PUT".equals(exchange.getRequestMethod())) {
            put(path, readAll(exchange.getRequestBody()));
            send(exchange, 200, "text/plain", new byte[0]);
            return;
        }
        byte[] bytes = store.get(path);
        if (bytes == null) {
            send(exchange, 404, "text/plain", ("no object " + path).getBytes(StandardCharsets.UTF_8));
        } else {
            // The type is guessed from the key's suffix and the Content-Type sent with the PUT is
            // not kept, unlike Amazon S3, which answers a GET with the type stored at upload.
            String type = path.endsWith(".png") ? "image/png" : path.endsWith(".html") ? "text/html" : "image/jpeg";
            send(exchange, 200, type, bytes);
        }
    }

    private static void handleApi(HttpExchange exchange) throws Exception {
        JsonObject status = new JsonObject();
        JsonObject response = new JsonObject();
        try {
            String query = exchange.getRequestURI().getQuery();
            int src = query != null && query.startsWith("src=") ? Integer.parseInt(query.substring(4)) : 0;
            String auth = exchange.getRequestHeaders().getFirst("AS");
            checkSignature(auth);
            JsonObject body = decodeRequest(formField(readAll(exchange.getRequestBody()), "data"), auth);
            JsonObject request = new JsonObject();
            request.addProperty("src", src);
            request.add("phead", body.get("phead"));
            request.add("info", body.get("info"));
            synchronized (received) {
                received.add(request);
            }
            System.out.println("backend: src=" + src + " info=" + body.get("info"));

            JsonElement info = body.get("info");
            JsonObject content = answers.answer(src, info != null && info.isJsonObject() ? info.getAsJsonObject()
                    : new JsonObject(), body.getAsJsonObject("phead"));
            response.addProperty("res_content", encodeContent(content));
            status.addProperty("rpc", 200);
            status.addProperty("rpm", "ok");
        } catch (ApiError e) {
            status.addProperty("rpc", e.code);
            status.addProperty("rpm", e.getMessage());
        }
        response.add("res_status", status);
        send(exchange, 200, "application/json; charset=utf-8", response.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * AS = Base64(header JSON + HMAC-SHA1(header JSON, ape)); the app key is the header's "ape".
     */
    private static void checkSignature(String auth) throws Exception {
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(auth == null ? "" : auth);
        } catch (IllegalArgumentException e) {
            throw new ApiError(401, "bad signature");
        }
        if (bytes.length <= SIGNATURE_LENGTH) {
            throw new ApiError(401, "bad signature");
        }
        byte[] header = Arrays.copyOf(bytes, bytes.length - SIGNATURE_LENGTH);
        byte[] signature = Arrays.copyOfRange(bytes, header.length, bytes.length);
        JsonElement ape;
        try {
            ape = new JsonParser().parse(new String(header, StandardCharsets.UTF_8)).getAsJsonObject().get("ape");
        } catch (RuntimeException e) {
            throw new ApiError(401, "bad signature");
        }
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(ApiConfig.APP_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        if (ape == null || !ApiConfig.APP_KEY.equals(ape.getAsString())
                || !MessageDigest.isEqual(mac.doFinal(header), signature)) {
            throw new ApiError(401, "bad signature");
        }
    }

    /**
     * The form value's chars are the gzip bytes; inside is Base64 of the JSON XORed with the AS string.
     */
    static JsonObject decodeRequest(String data, String auth) throws ApiError {
        try {
            byte[] base64 = gunzip(data.getBytes(StandardCharsets.ISO_8859_1));
            byte[] json = xor(Base64.getDecoder().decode(base64), auth);
            return new JsonParser().parse(new String(json, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            throw new ApiError(400, "bad request data");
        }
    }

    static String encodeContent(JsonObject content) throws IOException {
        byte[] json = content.toString().getBytes(StandardCharsets.UTF_8);
        byte[] base64 = Base64.getEncoder().encode(xor(json, ApiConfig.SECRET_KEY));
        return new String(gzip(base64), StandardCharsets.ISO_8859_1);
    }

    /**
     * XOR with every byte of the key in turn, as XorCrypto does.
     */
    private static byte[] xor(byte[] data, String key) {
        byte k = 0;
        for (byte b : key.getBytes(StandardCharsets.UTF_8)) {
            k ^= b;
        }
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ k);
        }
        return out;
    }

    private static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(data);
        gzip.close();
        return out.toByteArray();
    }

    private static byte[] gunzip(byte[] data) throws IOException {
        return readAll(new GZIPInputStream(new ByteArrayInputStream(data)));
    }

    private static String formField(byte[] body, String name) throws IOException {
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        throw new ApiError(400, "no " + name + " field");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    /**
     * An error answered as res_status {rpc: code, rpm: message}.
     */
    static class ApiError extends IOException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
