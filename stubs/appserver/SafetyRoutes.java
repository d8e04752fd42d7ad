/*
 * Stands in for the app server's safety API: "safety/uploadDeviceReportMsg" reads the posted device
 * report (param: the Base64 of its JSON), keeps it (reports()) and answers errno 0; a call without
 * a report answers errno 101. Installed by AppServer.start.
 */
package appserver;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SafetyRoutes {
    static final List<String> REPORTS = new CopyOnWriteArrayList<>();

    private SafetyRoutes() {
    }

    static void install() {
        AppServer.route("safety/uploadDeviceReportMsg", p -> {
            String param = p.get("param");
            if (param == null || param.isEmpty()) return Map.of("errno", 101, "errmsg", "no report");
            REPORTS.add(new String(Base64.getDecoder().decode(param), StandardCharsets.UTF_8));
            return Collections.emptyMap();
        });
    }

    /** The reports received (their JSON), oldest first. */
    public static List<String> reports() {
        return REPORTS;
    }
}
