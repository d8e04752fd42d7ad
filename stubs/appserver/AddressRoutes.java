package appserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the address (POI) server: per user it keeps the home (address_type 3) and company
 * (4) POI and the backup-server switch; every POI it is given becomes a known place. poiRecSug
 * answers the known places near lat/lng by distance, led by the place at that point (a known place
 * within 100 m, else a place named after the coordinates); without lat/lng, all known places.
 */
public final class AddressRoutes {
    static final Map<String, Map<String, Object>> HOME = new ConcurrentHashMap<>();
    static final Map<String, Map<String, Object>> COMPANY = new ConcurrentHashMap<>();
    static final Map<String, Boolean> BACKUP = new ConcurrentHashMap<>();
    static final Map<String, Map<String, Object>> PLACES = new ConcurrentHashMap<>();

    private AddressRoutes() {
    }

    static void install() {
        AppServer.route("poiGetCommon", AddressRoutes::common);
        AppServer.route("poiUpdateCommon", p -> {
            Map<String, Map<String, Object>> store = "3".equals(p.get("address_type")) ? HOME
                    : "4".equals(p.get("address_type")) ? COMPANY : null;
            if (store == null) return Map.of("errno", 1001, "errmsg", "bad address_type " + p.get("address_type"));
            if (empty(p.get("lat")) || empty(p.get("displayname"))) {
                store.remove(uid(p));
            } else {
                Map<String, Object> poi = poi(p.get("poi_id"), p.get("displayname"), p.get("address"),
                        Double.parseDouble(p.get("lat")), Double.parseDouble(p.get("lng")));
                store.put(uid(p), poi);
                PLACES.put(id(poi), poi);
            }
            return common(p);
        });
        AppServer.route("poiSetBackupServer", p -> {
            BACKUP.put(uid(p), Boolean.parseBoolean(p.get("on")));
            return common(p);
        });
        AppServer.route("poiRecSug", AddressRoutes::recSug);
    }

    /** The known places stay until this is called (e.g. between tests). */
    public static void clear() {
        HOME.clear();
        COMPANY.clear();
        BACKUP.clear();
        PLACES.clear();
    }

    public static Map<String, Object> home(String uid) {
        return HOME.get(uid);
    }

    public static Map<String, Object> company(String uid) {
        return COMPANY.get(uid);
    }

    private static Map<String, Object> common(Map<String, String> p) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("home", HOME.get(uid(p)));
        reply.put("company", COMPANY.get(uid(p)));
        reply.put("backupServer", BACKUP.getOrDefault(uid(p), false));
        return reply;
    }

    private static Map<String, Object> recSug(Map<String, String> p) {
        List<Map<String, Object>> list = new ArrayList<>(PLACES.values());
        if (!empty(p.get("lat"))) {
            double lat = Double.parseDouble(p.get("lat"));
            double lng = Double.parseDouble(p.get("lng"));
            list.removeIf(poi -> metres(poi, lat, lng) > 5000);
            list.sort(Comparator.comparingDouble(poi -> metres(poi, lat, lng)));
            if (list.isEmpty() || metres(list.get(0), lat, lng) > 100) {
                list.add(0, poi(String.format("geo_%.5f_%.5f", lat, lng), String.format("%.5f, %.5f", lat, lng),
                        "", lat, lng));
            }
        }
        String searchId = UUID.randomUUID().toString();
        for (Map<String, Object> poi : list) poi.put("searchId", searchId);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("rec_poi_list", list);
        reply.put("trackParameter", Map.of("searchId", searchId));
        return reply;
    }

    private static Map<String, Object> poi(String id, String name, String address, double lat, double lng) {
        Map<String, Object> base = new LinkedHashMap<>();
        base.put("poi_id", empty(id) ? String.format("geo_%.5f_%.5f", lat, lng) : id);
        base.put("displayname", name);
        base.put("address", address == null ? "" : address);
        base.put("lat", lat);
        base.put("lng", lng);
        Map<String, Object> poi = new LinkedHashMap<>();
        poi.put("base_info", base);
        return poi;
    }

    @SuppressWarnings("unchecked")
    private static String id(Map<String, Object> poi) {
        return String.valueOf(((Map<String, Object>) poi.get("base_info")).get("poi_id"));
    }

    @SuppressWarnings("unchecked")
    private static double metres(Map<String, Object> poi, double lat, double lng) {
        Map<String, Object> b = (Map<String, Object>) poi.get("base_info");
        double dLat = Math.toRadians((Double) b.get("lat") - lat);
        double dLng = Math.toRadians((Double) b.get("lng") - lng) * Math.cos(Math.toRadians(lat));
        return 6371000 * Math.sqrt(dLat * dLat + dLng * dLng);
    }

    private static String uid(Map<String, String> p) {
        return String.valueOf(p.get("uid"));
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty() || "null".equals(s);
    }
}
