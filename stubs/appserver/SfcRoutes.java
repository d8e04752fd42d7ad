package appserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the business server's carpool (SFC) APIs. It keeps the driver's trips (travel id to
 * status, seats, departure, its orders' ids), the open passenger orders, the invites made, the home's
 * texts (index title, acts, areas, counties), the agreement and the sign-up state, and answers each
 * call from them and from the call's params.
 */
public final class SfcRoutes {
    public static final Map<String, Map<String, Object>> TRAVELS = new ConcurrentHashMap<>();
    /** Open orders (id to card fields); a passed grab check takes the order out. */
    public static final Map<String, Map<String, Object>> ORDERS = new ConcurrentHashMap<>();
    public static final List<Map<String, String>> INVITES = new CopyOnWriteArrayList<>();
    public static final List<String> CITIES = Arrays.asList("1:北京", "2:天津", "3:上海");
    public static final List<String> ACTS = new CopyOnWriteArrayList<>();
    public static final List<String> AREAS = new CopyOnWriteArrayList<>();
    public static final List<String> COUNTIES = new CopyOnWriteArrayList<>();
    /** The agreement info of the sign-up page (docId, scene, tipText, agreeButtonText...). */
    public static final Map<String, Object> AGREEMENT = new ConcurrentHashMap<>();
    /** The home index's title; none: the index is refused. */
    public static volatile String indexTitle;
    public static volatile boolean signed;

    private SfcRoutes() {
    }

    static void install() {
        AppServer.route("dUpdateTravel", p -> {
            Map<String, Object> t = TRAVELS.get(String.valueOf(p.get("travel_id")));
            if (t == null) return error(1, "行程不存在");
            if (p.containsKey("seat_count")) t.put("seatCount", Integer.parseInt(p.get("seat_count")));
            if (p.containsKey("departure_time")) t.put("departureTime", Long.parseLong(p.get("departure_time")));
            t.put("cityId", p.get("city_id"));
            return data(t);
        });
        AppServer.route("dGetDestCity", p -> {
            List<Map<String, Object>> cities = new ArrayList<>();
            for (String c : CITIES) {
                String[] idName = c.split(":");
                if (idName[0].equals(p.get("city_id"))) continue; // not the city the driver is in
                cities.add(map("cityid", Integer.parseInt(idName[0]), "name", idName[1]));
            }
            return data(map("version", 1, "groups", Collections.singletonList(map("name", "全部", "cities", cities))));
        });
        AppServer.route("dGetTravelDetail", p -> travel(p.get("travel_id")));
        AppServer.route("dInviteDetail", p -> p.get("recall_ticket") == null || p.get("recall_ticket").isEmpty()
                ? error(2, "邀请已失效") : travel(p.get("travel_id")));
        AppServer.route("dQueryRoute", p -> travel(p.get("travel_id")).containsKey("errno") ? travel(p.get("travel_id"))
                : data(map("routeId", "r-" + p.get("travel_id") + "-" + p.get("lat") + "," + p.get("lng"))));
        AppServer.route("dBeginTravel", p -> {
            Map<String, Object> t = TRAVELS.get(String.valueOf(p.get("travel_id")));
            if (t == null) return error(1, "行程不存在");
            if (!"1".equals(p.get("confirm_travel"))) return error(3, "请确认行程");
            t.put("status", 2);
            return data(map("status", 2));
        });
        AppServer.route("dChangeRoutePlanning", p -> TRAVELS.containsKey(String.valueOf(p.get("travel_id")))
                ? data(map("routeId", p.get("travel_id") + "-" + p.get("ch_type"))) : error(1, "行程不存在"));
        AppServer.route("dCheckTravelStatus", p -> {
            Map<String, Object> t = TRAVELS.get(String.valueOf(p.get("travel_id")));
            return t == null ? error(1, "行程不存在") : data(map("status", t.get("status")));
        });
        AppServer.route("dCheckStriveOrder", p -> ORDERS.remove(String.valueOf(p.get("oid"))) != null
                ? new HashMap<>() : error(4, "订单已被抢"));
        AppServer.route("dGetSfcIndex", p -> indexTitle == null ? error(6, "顺风车暂未开通")
                : data(map("title", indexTitle, "signed", signed)));
        AppServer.route("dGetSfcActs", p -> data(map("acts", named(ACTS, "title", null, null))));
        AppServer.route("dGetTravelList", p -> {
            List<Object> list = new ArrayList<>();
            TRAVELS.forEach((id, t) -> list.add(map("travelId", id, "status", t.get("status"), "departureText", t.get("departureText"))));
            return data(map("travels", list));
        });
        AppServer.route("dGetBusinessArea", p -> data(map("areas", named(AREAS, "name", "areaId", p.get("city_id")))));
        AppServer.route("dGetDestCounty", p -> data(map("countyInfo", named(COUNTIES, "name", "countyId", p.get("city_id")))));
        AppServer.route("dGetSfcOrderList", p -> data(map("orders", new ArrayList<>(ORDERS.values()))));
        AppServer.route("dGetSfcTimePicker", p -> {
            if (!ORDERS.containsKey(String.valueOf(p.get("oid")))) return error(4, "订单已被抢");
            long start = (Long) ORDERS.get(p.get("oid")).getOrDefault("departure", 0L);
            return data(map("time_range", map("start", start, "end", start + 3600_000L),
                    "departure_range", map("earliest_time", start, "day_range", 1)));
        });
        AppServer.route("dCreateInvite", p -> {
            INVITES.add(new LinkedHashMap<>(p));
            return new HashMap<>();
        });
        AppServer.route("dGetSfcChooseOrderPage", p -> {
            Map<String, Object> t = TRAVELS.get(String.valueOf(p.get("travel_id")));
            return t == null ? error(1, "行程不存在") : map("page", map("travelId", p.get("travel_id"), "orders",
                    ((List<?>) t.getOrDefault("orders", List.of())).stream().map(ORDERS::get).filter(Objects::nonNull).toList()));
        });
        AppServer.route("dPreCancelTravelInfo", p -> {
            Map<String, Object> t = TRAVELS.get(String.valueOf(p.get("travel_id")));
            return t == null ? error(1, "行程不存在") : map("travelInfo", map("travelId", p.get("travel_id"), "title", "确认取消行程？",
                    "content", ((List<?>) t.getOrDefault("orders", List.of())).size() + "个订单，"
                    + INVITES.stream().filter(i -> p.get("travel_id").equals(i.get("travel_id"))).count() + "位乘客已被邀请"));
        });
        AppServer.route("dGetSfcSignInfo", p -> data(map("signed", signed, "agreementInfo", new LinkedHashMap<>(AGREEMENT))));
        AppServer.route("dSubmitAgreement", p -> {
            if (!"1".equals(p.get("agreed"))) return error(5, "请先阅读并同意协议");
            signed = true;
            return map("docId", p.get("doc_id"));
        });
    }

    /** Clears all state (trips, orders, invites, texts, agreement; no index; not signed). */
    public static void reset() {
        TRAVELS.clear();
        ORDERS.clear();
        INVITES.clear();
        ACTS.clear();
        AREAS.clear();
        COUNTIES.clear();
        AGREEMENT.clear();
        indexTitle = null;
        signed = false;
    }

    /** An open order whose card shows the two addresses and price, departing at {@code departure}. */
    public static void addOrder(String oid, String from, String to, String price, long departure) {
        ORDERS.put(oid, map("baseInfo", map("orderId", oid, "fromAddress", from, "toAddress", to),
                "priceInfo", map("text", price), "inviteButton", map("text", "邀请"), "departure", departure));
    }

    private static Map<String, Object> travel(String id) {
        Map<String, Object> t = id == null ? null : TRAVELS.get(id);
        return t == null ? error(1, "行程不存在") : data(map("travelId", id, "status", t.get("status")));
    }

    /** One row per name under {@code nameKey}; with an {@code idKey}, the id is the city id and the row's number. */
    private static List<Object> named(List<String> names, String nameKey, String idKey, String cityId) {
        List<Object> rows = new ArrayList<>();
        for (String name : names) {
            rows.add(idKey == null ? map(nameKey, name) : map(idKey, cityId + "-" + (rows.size() + 1), nameKey, name));
        }
        return rows;
    }

    private static Map<String, Object> data(Object data) {
        return map("data", data);
    }

    static Map<String, Object> error(int errno, String errmsg) {
        return map("errno", errno, "errmsg", errmsg);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
