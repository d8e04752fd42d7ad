/*
 * Carries one route to the navigation engine through RouteData: the points list exactly as passed
 * in, and no way points.
 */
package app.navigation;

import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;

import java.util.ArrayList;
import java.util.List;

import navigation.model.NavigationCameraDescriptor;
import navigation.model.RouteData;

/** One planned route: its id, shape points and the traffic cameras on it. */
public class RouteItem implements RouteData {
    public final long routeId;
    public final List<LatLng> points;
    /**
     * Starts empty and is filled after construction, as NavigationActivity does with its cameras.
     */
    public final List<NavigationCameraDescriptor> cameras = new ArrayList<>();

    public RouteItem(long routeId, List<LatLng> points) {
        this.routeId = routeId;
        this.points = points;
    }

    @Override
    public List<LatLng> getRoutePoints() {
        return points;
    }

    @Override
    public List<NavigationNodeDescriptor> getWayPoints() {
        // Returns a new empty list on each call.
        return new ArrayList<>();
    }
}
