package appserver;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the app-server stand-in: carpool trips' route plans. dQueryRoutePlanning answers the
 * plan kept for the travel_id (a list of {oid, lat, lng, type}); an unknown trip gets errno 1.
 */
public final class CarpoolRoutes {
    private static final Map<String, List<Map<String, Object>>> PLANS = new ConcurrentHashMap<>();

    private CarpoolRoutes() {
    }

    static void install() {
        AppServer.route("dQueryRoutePlanning", params -> {
            List<Map<String, Object>> plan = PLANS.get(String.valueOf(params.get("travel_id")));
            if (plan == null) return Map.of("errno", 1, "errmsg", "no such trip");
            return Map.of("data", Map.of("routePlanList", plan));
        });
    }

    /** Keeps the plan of a trip (as the dispatch side would). */
    public static void setPlan(String travelId, List<Map<String, Object>> plan) {
        PLANS.put(travelId, plan);
    }
}
