/*
 * Describes one computed route through getters for geometry, names, styling, timing and cost
 * figures, traffic, markers, sections and way points. setRouteData is its only mutator. Three
 * getters are marked @Nullable and must be checked before use, while the rest carry no null
 * annotation. Geometry is exposed in several forms, including route points, detail points, start
 * and end, and first and last points, and the interface does not state how these relate.
 */
package navigation.model;

import androidx.annotation.Nullable;

import com.didi.map.base.RouteSectionWithName;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LineStatus;
import com.didi.navi.outer.navigation.FutureTrafficDescriptor;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.RouteIntersectionInfo;

import java.util.ArrayList;
import java.util.List;

public abstract interface RouteDetail
{
  public abstract String getAvoidEventId();
  
  public abstract long getDistance();
  
  public abstract byte[] getExtendData();
  
  public abstract String getRouteColor();
  
  public abstract List<String> getRouteNames();
  
  public abstract String getRouteId();
  
  public abstract String getRouteIcon();
  
  public abstract int getRouteColorIndex();
  
  /**
   * May return null, as may getRouteExtra and getClickBubbles.
   */
  @Nullable
  public abstract FutureTrafficDescriptor getFutureTraffic();
  
  @Nullable
  public abstract route.RouteExtra getRouteExtra();
  
  public abstract int getRouteStatus();
  
  public abstract int getRouteType();
  
  public abstract ArrayList<LatLng> getRouteDetailPoints();
  
  public abstract List<LatLng> getRoutePoints();
  
  public abstract String getRouteSource();
  
  public abstract String getRouteTag();
  
  public abstract String getRouteLabel();
  
  public abstract String getRouteTitle();
  
  public abstract String getRouteDesc();
  
  public abstract int getSectionValue(int paramInt);
  
  public abstract long getRouteLength();
  
  public abstract int getTime();
  
  public abstract LatLng getRouteStartPoint();
  
  public abstract LatLng getRouteEndPoint();
  
  @Nullable
  public abstract List<ClickBlockBubbleParam> getClickBubbles();
  
  public abstract boolean isRerouteNeeded();
  
  public abstract boolean isRouteMain();
  
  public abstract byte[] getTrafficEvent();
  
  public abstract boolean isRouteClosed();
  
  public abstract int getRouteCost();
  
  public abstract int getRouteSpeed();
  
  public abstract long getRouteDuration();
  
  /**
   * getRouteStyle takes an int argument while getRouteNodeInfo takes none; both return a
   * RouteStyleInfo.Style.
   */
  public abstract RouteStyleInfo.Style getRouteStyle(int paramInt);
  
  public abstract RouteStyleInfo.Style getRouteNodeInfo();
  
  public abstract LatLng getRouteFirstPoint();
  
  public abstract LatLng getRouteLastPoint();
  
  public abstract String getRouteDisplayName();
  
  public abstract ArrayList<Integer> getRouteIndexes();
  
  public abstract boolean hasRouteAlert();
  
  public abstract int getRouteAlertLevel();
  
  public abstract int getRouteLevel();
  
  public abstract ArrayList<route.RouteMarker> getRouteLights();
  
  public abstract ArrayList<route.RouteMarker> getRouteSigns();
  
  public abstract List<NavigationNodeDescriptor> getWayPoints();
  
  public abstract List<traffic.TrafficStatus> getTrafficStatus();
  
  public abstract List<RouteSectionWithName> getRouteSections();
  
  public abstract List<RouteIntersectionInfo> getIntersections();
  
  public abstract LineStatus getLineStatus();
  
  /**
   * Takes a RouteData, whose getRoutePoints and getWayPoints have the same return types as this
   * interface's methods of the same names.
   */
  public abstract void setRouteData(RouteData routeData);
}
