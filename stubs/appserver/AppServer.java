package appserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the app's business server (the driver API at RequestEnv's base URL). A small HTTP
 * server on this machine: each API path (e.g. "dGetSceneCard" for POST /dGetSceneCard) has a
 * route that computes the reply from the request's params (form body and query) and from the
 * state the route keeps; the reply map goes back as JSON, with errno 0 unless the route sets it.
 * A path without a route answers HTTP 404 with {"errno":404,"errmsg":...}. Later issues add their
 * routes with {@link #route}.
 */
public final class AppServer {
    /** Computes the reply to one call of an API from its params. */
    public interface Route {
        Map<String, Object> handle(Map<String, String> params);
    }

    private static final Map<String, Route> ROUTES = new ConcurrentHashMap<>();
    private static final Gson GSON = new Gson();
    private static HttpServer server;

    private AppServer() {
    }

    /** Answers calls of {@code api} (the path after the base URL) with {@code route}. */
    public static void route(String api, Route route) {
        ROUTES.put(api, route);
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
            DriverStatusRoutes.install();
            HomeRoutes.install();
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
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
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
