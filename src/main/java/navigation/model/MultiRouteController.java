/*
 * Lists route ids, takes map line clicks by route id and click type, and registers a route-change
 * callback.
 */
package navigation.model;

import java.util.List;

public interface MultiRouteController {
    void setOnMultiRouteCallback(MultiRouteCallback callback);
    interface MultiRouteCallback {
        void onRouteChanged();
    }

    List<Long> getAllRouteIds();

    void clickMapLine(long routeId, int clickType);
}
