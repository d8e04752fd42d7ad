package appserver;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the business server's driver-status APIs: dDriverStartOff puts the driver (uid)
 * online, dDriverEndOff offline (recording the end-off source); each answers the new status, or
 * an intercept set for the driver's next change, which keeps the status. dGetListenModeSettings
 * answers the listen-mode settings kept for the driver (data null without any).
 */
public final class DriverStatusRoutes {
    /** uid to status (1 online, 0 offline). */
    static final Map<String, Integer> STATUS = new ConcurrentHashMap<>();
    /** uid to the source of its last end-off. */
    static final Map<String, String> END_SOURCE = new ConcurrentHashMap<>();
    /** uid to the data fields that answer its next status change instead of changing it. */
    static final Map<String, Map<String, Object>> INTERCEPTS = new ConcurrentHashMap<>();
    /** uid to its listen-mode settings (fiterOrder, goodOrder, countyOrder, realOrder). */
    static final Map<String, Map<String, Object>> LISTEN_MODE = new ConcurrentHashMap<>();

    private DriverStatusRoutes() {
    }

    static void install() {
        AppServer.route("dDriverStartOff", params -> reply(params.get("uid"), 1));
        AppServer.route("dDriverEndOff", params -> {
            Map<String, Object> reply = reply(params.get("uid"), 0);
            if (!reply.containsKey("errno")) END_SOURCE.put(params.get("uid"), String.valueOf(params.get("source")));
            return reply;
        });
        AppServer.route("dGetListenModeSettings", params -> {
            String uid = params.get("uid");
            if (uid == null || uid.isEmpty()) return Map.of("errno", 101, "errmsg", "not signed in");
            return Collections.singletonMap("data", LISTEN_MODE.get(uid));
        });
    }

    public static Integer status(String uid) {
        return STATUS.get(uid);
    }

    public static String endOffSource(String uid) {
        return END_SOURCE.get(uid);
    }

    /**
     * Stops the driver's next status change: its reply keeps the status and carries these data
     * fields: "intercept" {type, title, text, buttons [{text, buttonType (1 confirm, 2 cancel), url,
     * clickEvent {eventId, params}}]}, with "left_url"/"right_url" for the old form.
     */
    public static void intercept(String uid, Map<String, Object> data) {
        INTERCEPTS.put(uid, data);
    }

    /** A part of the driver's listen-mode settings: the key and the JSON value (maps and lists). */
    public static void putListenMode(String uid, String key, Object value) {
        LISTEN_MODE.computeIfAbsent(uid, k -> new ConcurrentHashMap<>()).put(key, value);
    }

    /** Forgets every driver's status, intercepts and listen-mode settings. */
    public static void clear() {
        STATUS.clear();
        END_SOURCE.clear();
        INTERCEPTS.clear();
        LISTEN_MODE.clear();
    }

    private static Map<String, Object> reply(String uid, int status) {
        if (uid == null || uid.isEmpty()) {
            return Map.of("errno", 101, "errmsg", "not signed in");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        Map<String, Object> intercept = INTERCEPTS.remove(uid);
        if (intercept != null) {
            data.putAll(intercept);
            status = STATUS.getOrDefault(uid, 0);
        }
        STATUS.put(uid, status);
        data.put("status", status);
        return Collections.singletonMap("data", data);
    }
}
