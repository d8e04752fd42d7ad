package appserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

/**
 * Stands in for the app's business server (the driver API at RequestEnv's base URL). A small HTTP
 * server on this machine: each API path (e.g. "dGetSceneCard" for POST /dGetSceneCard) has a
 * route that computes the reply from the request's params (form or JSON body, and query) and from the
 * state the route keeps; the reply map goes back as JSON, with errno 0 unless the route sets it.
 * Raw routes (rawRoute) answer with bytes instead, e.g. a PNG made by png(). A path without a route answers HTTP 404 with {"errno":404,"errmsg":...}. Later issues add their
 * routes with {@link #route}.
 */
public final class AppServer {
    /** Computes the reply to one call of an API from its params. */
    public interface Route {
        Map<String, Object> handle(Map<String, String> params);
    }

    /** Computes the raw reply (e.g. an image's bytes) to one call of an API from its params. */
    public interface RawRoute {
        byte[] handle(Map<String, String> params);
    }

    private static final Map<String, Route> ROUTES = new ConcurrentHashMap<>();
    private static final Map<String, RawRoute> RAW_ROUTES = new ConcurrentHashMap<>();
    private static final Map<String, String> RAW_TYPES = new ConcurrentHashMap<>();
    private static final Gson GSON = new Gson();
    private static HttpServer server;

    private AppServer() {
    }

    /** Answers calls of {@code api} (the path after the base URL) with {@code route}. */
    public static void route(String api, Route route) {
        ROUTES.put(api, route);
    }

    /** Answers calls of {@code api} with the bytes {@code route} computes, as {@code contentType}. */
    public static void rawRoute(String api, String contentType, RawRoute route) {
        RAW_TYPES.put(api, contentType);
        RAW_ROUTES.put(api, route);
    }

    /** A PNG of the given size filled with one colour (ARGB), for image routes. */
    public static byte[] png(int width, int height, int argb) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, argb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** Starts listening on localhost ({@code port} 0: any free port) and returns {@link #url()}. */
    public static synchronized String start(int port) {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            server.createContext("/", AppServer::answer);
            VoiceRoutes.install();
            PushServer.install();
            DriverStatusRoutes.install();
            CarpoolRoutes.install();
            HomeRoutes.install();
            PayServer.install();
            ServingRoutes.install();
            AddressRoutes.install();
            SfcRoutes.install();
            SafetyRoutes.install();
            server.start();
        }
        return url();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The base URL to point the app at, e.g. http://localhost:PORT/; null when stopped. */
    public static synchronized String url() {
        return server == null ? null : "http://localhost:" + server.getAddress().getPort() + "/";
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String api = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        Map<String, String> params = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (text.trim().startsWith("{")) { // a JSON body: its top-level values as strings
            GSON.fromJson(text, Map.class).forEach((k, v) -> params.put(String.valueOf(k), String.valueOf(v)));
        } else {
            parse(text, params);
        }
        RawRoute raw = RAW_ROUTES.get(api);
        if (raw != null) {
            byte[] bytes = raw.handle(params);
            exchange.getResponseHeaders().set("Content-Type", RAW_TYPES.get(api));
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            return;
        }
        Route route = ROUTES.get(api);
        int status = 200;
        Map<String, Object> reply;
        if (route == null) {
            status = 404;
            reply = error(404, "no route for " + api);
        } else {
            try {
                reply = new LinkedHashMap<>(route.handle(params));
                reply.putIfAbsent("errno", 0);
                reply.putIfAbsent("errmsg", "ok");
            } catch (RuntimeException e) {
                status = 500;
                reply = error(500, String.valueOf(e));
            }
        }
        byte[] body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, Object> error(int errno, String errmsg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("errno", errno);
        reply.put("errmsg", errmsg);
        return reply;
    }

    private static void parse(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
