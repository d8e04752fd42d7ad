/*
 * Supplies a route's point list and its list of way-point descriptors.
 */
package navigation.model;

import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;

import java.util.List;

public interface RouteData {
    List<LatLng> getRoutePoints();
    List<NavigationNodeDescriptor> getWayPoints();
}
