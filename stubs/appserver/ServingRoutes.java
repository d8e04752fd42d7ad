/*
 * Stands in for the business server's order-serving APIs: the drunk-driving report
 * (dGetDrunkReportInfo, dDrunkReport), the serving page's scene card (dGetSceneCard) and scene
 * messages (dGetSceneMsg/index). Installed by AppServer.start.
 */
package appserver;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ServingRoutes {
    /** The question asked of every order, and the answers reported per order id. */
    public static final String QUESTION_ID = "drunk_driving";
    static final Map<String, String> ANSWERS = new ConcurrentHashMap<>();
    static final Map<String, Map<String, Object>> CARDS = new ConcurrentHashMap<>();
    static final Map<String, List<String>> MSGS = new ConcurrentHashMap<>();

    private ServingRoutes() {
    }

    static void install() {
        AppServer.route("dGetDrunkReportInfo", p -> {
            String oid = p.get("oid");
            if (oid == null || oid.isEmpty()) return Map.of("errno", 101, "errmsg", "no order");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("question_id", QUESTION_ID);
            data.put("question", "Is the passenger of order " + oid + " drunk?");
            return Collections.singletonMap("data", data);
        });
        AppServer.route("dDrunkReport", p -> {
            if (!QUESTION_ID.equals(p.get("question_id"))) return Map.of("errno", 102, "errmsg", "unknown question");
            ANSWERS.put(p.get("oid"), p.get("answer_type"));
            return Collections.singletonMap("data", Collections.singletonMap("result_text", "Reported " + p.get("answer_type")));
        });
        AppServer.route("dGetSceneCard", p -> {
            Map<String, Object> card = CARDS.get(p.get("oid") + "@" + p.get("city_id"));
            return card == null ? Collections.emptyMap() : Collections.singletonMap("data", card);
        });
        AppServer.route("dGetSceneMsg/index", p -> {
            List<String> msgs = MSGS.get(p.get("oid") + "#" + p.get("type"));
            return Collections.singletonMap("data", Collections.singletonMap("msgs", msgs == null ? List.of() : msgs));
        });
    }

    /** Puts a scene card for an order in a city. */
    public static void putSceneCard(String oid, String cityId, String title, String content) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("title", title);
        card.put("content", content);
        CARDS.put(oid + "@" + cityId, card);
    }

    /** Adds a scene message of a type for an order. */
    public static void addSceneMsg(String oid, int type, String msg) {
        MSGS.computeIfAbsent(oid + "#" + type, k -> new CopyOnWriteArrayList<>()).add(msg);
    }

    /** The answer reported for an order, or null. */
    public static String answer(String oid) {
        return ANSWERS.get(oid);
    }
}
