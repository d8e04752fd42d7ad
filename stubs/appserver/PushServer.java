/*
 * Stands in for the push server (the long connection's far end) and the call-status API, as routes
 * of the app-server stand-in. push/connect opens a connection (reply: conn id), push/poll hands a
 * connection the messages queued for it, push/send records a message the app sent, push/disconnect
 * closes a connection; push/push (params type, data in base64 or text as UTF-8) queues a message for
 * every open connection, as push(type, data) does. dUploadCallStatus keeps each reported call status.
 */
package appserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class PushServer {
    private static final Map<String, List<Map<String, Object>>> QUEUES = new ConcurrentHashMap<>();
    private static final List<Map<String, String>> SENT = new CopyOnWriteArrayList<>();
    private static final List<Map<String, String>> CALL_STATUSES = new CopyOnWriteArrayList<>();
    private static final AtomicInteger NEXT_CONN = new AtomicInteger();

    private PushServer() {
    }

    static void install() {
        AppServer.route("push/connect", p -> {
            String conn = "c" + NEXT_CONN.incrementAndGet();
            QUEUES.put(conn, new CopyOnWriteArrayList<>());
            return Map.of("conn", conn);
        });
        AppServer.route("push/poll", p -> {
            List<Map<String, Object>> queue = QUEUES.get(p.get("conn"));
            if (queue == null) return Map.of("errno", 401, "errmsg", "no connection " + p.get("conn"));
            List<Map<String, Object>> out = new ArrayList<>(queue);
            queue.removeAll(out);
            return Map.of("messages", out);
        });
        AppServer.route("push/send", p -> {
            if (!QUEUES.containsKey(p.get("conn"))) return Map.of("errno", 401, "errmsg", "not connected");
            SENT.add(new LinkedHashMap<>(p));
            return Map.of("msg_id", p.get("msg_id"));
        });
        AppServer.route("push/disconnect", p -> Map.of("closed", QUEUES.remove(p.get("conn")) != null));
        AppServer.route("push/push", p -> {
            String data = p.containsKey("data") ? p.get("data")
                    : Base64.getEncoder().encodeToString(p.getOrDefault("text", "").getBytes(StandardCharsets.UTF_8));
            return Map.of("delivered", queue(Integer.parseInt(p.get("type")), data));
        });
        AppServer.route("dUploadCallStatus", p -> {
            CALL_STATUSES.add(new LinkedHashMap<>(p));
            return Map.of();
        });
    }

    /** Queues one message for every open connection; returns the number of connections. */
    public static int push(int type, byte[] data) {
        return queue(type, Base64.getEncoder().encodeToString(data));
    }

    private static int queue(int type, String base64) {
        for (List<Map<String, Object>> queue : QUEUES.values()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("type", type);
            m.put("data", base64);
            queue.add(m);
        }
        return QUEUES.size();
    }

    /** The messages the app sent (conn, type, msg_id, data in base64), oldest first. */
    public static List<Map<String, String>> sent() {
        return new ArrayList<>(SENT);
    }

    /** The call statuses reported (oid, phone_id, phone_type, status), oldest first. */
    public static List<Map<String, String>> callStatuses() {
        return new ArrayList<>(CALL_STATUSES);
    }
}
