/*
 * Declares the operations a navigation engine offers the app: engine info and status, feeding raw
 * buffers and locations, calculating and resetting routes, and querying routes, links, guidance,
 * traffic and voice text. It also covers switching display, voice and traffic settings. Most
 * queries take a long route id, while several getters take none and work on whatever route the
 * implementation treats as current. All behaviour lives in implementations; callers rely only on
 * these signatures.
 */
package app.navigation;

import com.didi.hawiinav.swig.RGGPSPoint_t;
import com.didi.hawiinav.swig.RGTemporaryVoiceTypeEnum;
import com.didi.hawiinav.swig.RGTemporaryVoice_t;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.RouteTagKey;

import location.LocationPoint;

import java.util.List;

public interface NavigationEngine {
    String getEngineInfo();

    String getEngineVersion();

    String getEngineStatus();

    /**
     * The byte count comes as bufferSize, separate from the array, and pushType and gpsType travel
     * alongside it.
     */
    void pushBuffer(byte[] buffer, int pushType, int bufferSize, int gpsType);

    void navPushData(int pushType, String data);

    void setAutoRecalc(boolean flag);

    void setSimTickCountCallBack(boolean flag);

    void simTickCountIncrease();

    /**
     * Returns nothing, so a computed route cannot be read from this call itself.
     */
    void calculateRoute(LatLng start, LatLng end, int opt, double detour, int[] section);

    void setLocation(LocationPoint point, int showCarView);

    void setMapMode(int mode);

    void setVoiceAssistantState(int state);

    void setNGVoicePlayMode(int wayType);

    /**
     * Unlike the other setters here, this one reports a boolean result.
     */
    boolean setDayNight(boolean isDay);

    void setDynamicRouteState(boolean isAvoidCongestion);

    void setMp3PkgDirName(String str);

    void sendActionToNG(int action);

    float getTurnDistancePercent();

    void resetRoute();

    route.RouteData.SegmentRange computeSegmentRange(LatLng left, LatLng right, LatLng point, LatLng direction);

    /**
     * Each end of the range is given three ways at once, as segment index, offset and point,
     * alongside the segIds array.
     */
    void setSegmentRange(int leftSegIndex, double leftOffset, LatLng leftPoint,
                         int rightSegIndex, double rightOffset, LatLng rightPoint, int[] segIds);


    /**
     * Returns nothing, so any indexes can reach the caller only through the array it passes in.
     */
    void getRouteIndexes(long routeID, int[] indexes);

    int getRouteProgress(long routeID);

    long getRouteHandle();

    long getCurrentRouteId();

    long getEngineHandle();

    List<RouteItem> getRouteItems();

    /**
     * Parameters named handle differ from routeID ones; getRouteHandle and getCurrentRouteId are
     * separate getters, so the two longs should not be assumed interchangeable.
     */
    RouteItem getRouteItem(long handle);

    /**
     * Takes two caller-supplied int arrays, buffer and length, and also returns an int.
     */
    int queryRouteInfo(long routeID, int option, int[] buffer, int[] length);

    route.RouteData.RouteNavInfo getRouteNavInfo();

    route.RouteData.RouteSummary getRouteSummary();

    boolean hasPassed(long routeID, int linkGeoIndex);

    route.RouteData.RouteSection getRouteSection(long routeID);

    List<route.RouteData.RouteDetail> getRouteDetail(long routeID);

    guide.GuideData.GuideItem getGuideItem(long routeID);

    String getNGVoiceContent(int NGVoiceFlag);

    traffic.RemainTrafficInfo getRemainTrafficInfo(int index);

    void setTrafficDialogState(long routeID, boolean hasShow);

    List<route.RouteData.RouteLink> getRouteLinks(long handle);

    int getLinkCount(long routeID);

    int getLinkIndex(long routeID, int linkIdx);

    int getLinkType(long routeID);

    int getCrossIndex(int guideShapeId);

    int getRouteState(long routeID);

    List<Long> getAllRouteIds();

    long getRouteOffset(long routeID);

    int getRouteIndex(long routeID);

    void setRouteVisible(boolean isVisible);

    void setTmcEnabled(boolean enabled);

    List<LatLng> getRoutePoints();

    String getRouteJson(long route_id);

    void setVolume(int volume);

    int getVolume();

    boolean isRouteValid(long handle);

    int getStateCode(int moduleType);

    void setRouteMode(int mode);

    void setTrafficEvents(long routeID, List<TrafficEventRoutePoint> points);

    void closeCurrentMJO();

    String getRouteName(long rid);

    /**
     * Takes route JSON text plus a fromNetwork flag.
     */
    com.didi.hawiinav.core.enlarge.EnlargedMapData.EnlargedMap
    loadEnlargedMap(String jsonInfo, boolean fromNetwork);

    route.RouteData.RouteSummary getCurrentLink();

    void setRouteJsonItems(List<com.didi.navi.outer.json.RouteJsonData.RouteJsonItem> jsonDatas);

    void setTemporaryVoiceType(RGTemporaryVoiceTypeEnum type);

    int getDistanceBetween(LatLng src, LatLng dest);

    boolean isNavigating();

    void setRouteTags(long routeId, List<RouteTagKey> routeTags);

    routeinfo.MatchedRouteInfo getMatchedRouteInfo();

    String getRouteInfoText(long routeId);

    boolean playMannalVoice();

    void playTemporaryVoice(RGTemporaryVoice_t t);

    RGGPSPoint_t getGpsPoint(long routeId);

    void setStrategy(int newStrategy);

    String getRoadName(long routeId);

    void setLinkState(long routeId, boolean hasShowBanner, boolean hasShowOfflineBanner);

    boolean isRouteReady();

    void stopNavigation();

    String getRouteLabel(long routeId);
}
