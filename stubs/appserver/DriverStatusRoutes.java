package appserver;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the business server's driver-status APIs: dDriverStartOff puts the driver (uid)
 * online, dDriverEndOff offline (recording the end-off source); each answers the new status.
 */
public final class DriverStatusRoutes {
    /** uid to status (1 online, 0 offline). */
    static final Map<String, Integer> STATUS = new ConcurrentHashMap<>();
    /** uid to the source of its last end-off. */
    static final Map<String, String> END_SOURCE = new ConcurrentHashMap<>();

    private DriverStatusRoutes() {
    }

    static void install() {
        AppServer.route("dDriverStartOff", params -> reply(params.get("uid"), 1));
        AppServer.route("dDriverEndOff", params -> {
            Map<String, Object> reply = reply(params.get("uid"), 0);
            if (!reply.containsKey("errno")) END_SOURCE.put(params.get("uid"), String.valueOf(params.get("source")));
            return reply;
        });
    }

    public static Integer status(String uid) {
        return STATUS.get(uid);
    }

    public static String endOffSource(String uid) {
        return END_SOURCE.get(uid);
    }

    private static Map<String, Object> reply(String uid, int status) {
        if (uid == null || uid.isEmpty()) {
            return Map.of("errno", 101, "errmsg", "not signed in");
        }
        STATUS.put(uid, status);
        return Collections.singletonMap("data", Collections.singletonMap("status", status));
    }
}
