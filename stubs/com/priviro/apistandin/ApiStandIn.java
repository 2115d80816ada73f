// Stand-in for the app's API server (https://api.example/, reached through com.priviro.bc_base.http.Api).
package com.priviro.apistandin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.valrinor.framework.utils.codec.DigestUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

/**
 * HTTP side of the stand-in (on the JDK's HTTP server): every request is a form (or multipart) POST
 * to "app/<area>/<action>", its parameters signed as Encryption signs them; every answer is the
 * envelope the framework's subscribers read: {"error": 0 for success, "message", "data"}.
 * Uploaded and seeded images are served at "files/<name>".
 */
public class ApiStandIn implements HttpHandler {

    /** The system property that points RetrofitHelper at a stand-in, e.g. http://127.0.0.1:8080/ */
    public static final String URL_PROPERTY = "priviro.api.url";
    /** The salt Encryption puts between the time and the values. */
    public static final String SIGN_SALT = "YOUR_SIGN_SALT";
    public static final String DEFAULT_SEED = "stubs/com/priviro/apistandin/seed.json";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final File seed;
    private HttpServer server;
    public StandInState state;

    public ApiStandIn(File seed) {
        this.seed = seed;
    }

    /** Starts on 127.0.0.1 (port 0 = any free port), loads the seed and returns the base URL. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        state = new StandInState(seed, baseUrl());
        server.start();
        return baseUrl();
    }

    /** Drops everything stored since the start and loads the seed again. */
    public synchronized void reset() throws IOException {
        state = new StandInState(seed, baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void shutdown() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().replaceFirst("^/+", "");
        byte[] out;
        int status = 200;
        String type = "application/json; charset=utf-8";
        synchronized (this) {
            StandInState.StoredFile file = path.startsWith("files/") ? state.files.get(path.substring(6)) : null;
            if (file != null) {
                out = file.bytes;
                type = file.contentType;
            } else if (path.startsWith("files/")) {
                out = new byte[0];
                status = 404;
            } else {
                out = answer(path, exchange).getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        OutputStream body = exchange.getResponseBody();
        body.write(out);
        body.close();
    }

    private String answer(String path, HttpExchange exchange) throws IOException {
        try {
            Map<String, String> params = new TreeMap<>();
            if (exchange.getRequestURI().getRawQuery() != null) parseForm(exchange.getRequestURI().getRawQuery(), params);
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            StandInState.StoredFile upload = null;
            byte[] body = readAll(exchange.getRequestBody());
            if (contentType != null && contentType.startsWith("multipart/")) {
                upload = parseMultipart(contentType, body, params);
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            if (!signed(params)) return envelope(1001, "签名错误", null);
            String uid = exchange.getRequestHeaders().getFirst("uid");
            Object data = state.call(path, uid == null ? "0" : uid, params, upload);
            return envelope(0, "成功", data);
        } catch (StandInState.Refused refused) {
            return envelope(refused.code, refused.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return envelope(500, "服务器错误: " + e, null);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private boolean signed(Map<String, String> params) {
        String sign = params.remove("sign");
        String time = params.get("time");
        if (sign == null || time == null) return false;
        StringBuilder sb = new StringBuilder(time).append(SIGN_SALT);
        for (String value : params.values()) sb.append('#').append(value);
        return sign.equalsIgnoreCase(DigestUtil.digestString(sb.toString()));
    }

    private String envelope(int error, String message, Object data) {
        JsonObject out = new JsonObject();
        out.addProperty("error", error);
        out.addProperty("message", message);
        if (data != null) out.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        return gson.toJson(out);
    }

    private static void parseForm(String form, Map<String, String> into) {
        try {
            for (String pair : form.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Text parts go into params; the (first) part with a file name is returned. */
    private static StandInState.StoredFile parseMultipart(String contentType, byte[] body, Map<String, String> params) {
        String boundary = "--" + contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(body, StandardCharsets.ISO_8859_1); // one char per byte, so indexes are byte offsets
        StandInState.StoredFile file = null;
        int at = text.indexOf(boundary);
        while (at >= 0) {
            int headersStart = at + boundary.length() + 2;
            int next = text.indexOf("\r\n" + boundary, headersStart);
            if (next < 0 || text.startsWith("--", at + boundary.length())) break;
            int headersEnd = text.indexOf("\r\n\r\n", headersStart);
            String headers = text.substring(headersStart, headersEnd);
            String name = headers.replaceFirst("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next);
            if (headers.contains("filename=")) {
                if (file == null) {
                    String type = headers.matches("(?is).*content-type:\\s*([^\r\n]+).*")
                            ? headers.replaceFirst("(?is).*content-type:\\s*([^\r\n]+).*", "$1").trim() : "application/octet-stream";
                    String fileName = headers.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1");
                    file = new StandInState.StoredFile(fileName, type, content);
                }
            } else {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next + 2;
        }
        return file;
    }

    /** Runs the stand-in alone: args [port] (default 8080); -Dapistandin.seed=FILE picks another seed. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File seed = new File(System.getProperty("apistandin.seed", DEFAULT_SEED));
        ApiStandIn standIn = new ApiStandIn(seed);
        String base = standIn.start(port);
        System.out.println("API stand-in at " + base + " (seed " + seed + "); point the app at it with -D"
                + URL_PROPERTY + "=" + base);
    }
}
