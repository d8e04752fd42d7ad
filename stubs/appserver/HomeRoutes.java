package appserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the business server's home APIs, per driver (uid): dGetHomeIndex answers the home
 * data (registration, messages, listen cards and the sections put for the driver),
 * dDispatchGetRunning the driver's running dispatch ids, dSwitchListenCard switches a listen card
 * (types 1 auto-grab, 2 lucky box, 3 on-the-way orders; another type answers errno 1001).
 */
public final class HomeRoutes {
    private static final String[] CARD_TITLES = {"Auto grab", "Lucky box", "On-the-way orders"};
    /** uid to regStatus; a driver not set here is registered (1). */
    static final Map<String, Integer> REG_STATUS = new ConcurrentHashMap<>();
    /** uid to its running dispatch ids. */
    static final Map<String, List<String>> RUNNING = new ConcurrentHashMap<>();
    /** uid to its listen cards' status by type (1 on). */
    static final Map<String, Map<Integer, Integer>> CARDS = new ConcurrentHashMap<>();
    /** uid to the other sections of its home data (msgs, detections, stateDetections, privilegeList). */
    static final Map<String, Map<String, Object>> SECTIONS = new ConcurrentHashMap<>();

    private HomeRoutes() {
    }

    static void install() {
        AppServer.route("dGetHomeIndex", params -> signedIn(params, uid -> {
            Map<String, Object> data = new LinkedHashMap<>(SECTIONS.getOrDefault(uid, Map.of()));
            data.put("driverInfo", Map.of("regStatus", REG_STATUS.getOrDefault(uid, 1)));
            List<Map<String, Object>> cards = new ArrayList<>();
            for (int type = 1; type <= CARD_TITLES.length; type++) {
                cards.add(Map.of("type", type, "title", CARD_TITLES[type - 1], "status", cards(uid).getOrDefault(type, 0)));
            }
            data.put("listenCards", cards);
            return Map.of("data", data);
        }));
        AppServer.route("dDispatchGetRunning", params -> signedIn(params,
                uid -> Map.of("data", Map.of("ids", RUNNING.getOrDefault(uid, List.of())))));
        AppServer.route("dSwitchListenCard", params -> signedIn(params, uid -> {
            int type = Integer.parseInt(params.getOrDefault("card_type", "0"));
            if (type < 1 || type > CARD_TITLES.length) return Map.of("errno", 1001, "errmsg", "unknown card " + type);
            cards(uid).put(type, "1".equals(params.get("status")) ? 1 : 0);
            return Map.of();
        }));
    }

    /** The driver's registration status (1 registered). */
    public static void setRegStatus(String uid, int regStatus) {
        REG_STATUS.put(uid, regStatus);
    }

    /** A dispatch of the driver starts running. */
    public static void startDispatch(String uid, String dispatchId) {
        RUNNING.computeIfAbsent(uid, k -> new ArrayList<>()).add(dispatchId);
    }

    /** A section of the driver's home data: the key and the JSON value (maps and lists). */
    public static void putSection(String uid, String key, Object value) {
        SECTIONS.computeIfAbsent(uid, k -> new ConcurrentHashMap<>()).put(key, value);
    }

    public static Integer cardStatus(String uid, int type) {
        return cards(uid).get(type);
    }

    /** Forgets every driver's home state. */
    public static void clear() {
        REG_STATUS.clear();
        RUNNING.clear();
        CARDS.clear();
        SECTIONS.clear();
    }

    private static Map<Integer, Integer> cards(String uid) {
        return CARDS.computeIfAbsent(uid, k -> new ConcurrentHashMap<>());
    }

    private static Map<String, Object> signedIn(Map<String, String> params, java.util.function.Function<String, Map<String, Object>> reply) {
        String uid = params.get("uid");
        if (uid == null || uid.isEmpty()) return Map.of("errno", 101, "errmsg", "not signed in");
        return reply.apply(uid);
    }
}
