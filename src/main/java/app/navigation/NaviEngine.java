/*
 * Declares the operations a car navigation engine offers: route storage and lookup by long route
 * id or by int index; route, section, traffic and location input; voice, picture and day/night
 * settings; listener registration; and starting, stopping and resetting navigation. Data enters
 * through setters and push methods such as onLocationChanged, navPushData and pushRawData, and is
 * read back through getters. Results can also leave through the listener and callback objects
 * handed in by the setter methods. Most lookups key a route by a long id, but a few take an int id
 * or an index instead.
 */
package app.navigation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bind.RouteData;
import com.didi.hawiinav.core.engine.car.NaviListener;
import com.didi.hawiinav.core.enlarge.EnlargeMap;
import com.didi.hawiinav.swig.RGGPSPoint_t;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.RouteTagKey;
import com.didi.navi.outer.json.NavigationData;
import com.didi.navi.outer.json.RouteDownloader;
import com.didi.navi.outer.json.RouteSection;
import config.RouteConfig;
import flag.NaviFlag;
import info.TrafficInfo;
import match.MatchedRoute;
import match.MatchedRouteInfo;
import model.CarSensor;
import navigation.model.GpsLocation;
import model.NaviInfo;
import navigation.model.OrderInfo;
import model.RouteCallback;
import navigation.model.VoiceCallback;
import navigation.model.VoiceSpeedListener;
import route.Route;
import snapshot.RouteSnapshot;
import traffic.TrafficRouteInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface NaviEngine {

    /**
     * One of several int index lookups: this one goes by map id and position, getRouteIndex and
     * getRouteIndexById go by long route id, and getRouteIndexAt goes by an int index.
     */
    int findRouteIndexByPos(int mapId, LatLng latLng);

    void setSensor(CarSensor sensor);

    Route getMainRoute();

    void setRouteId(long currentRouteId);

    void setRouteFrozen(boolean isFrozen);

    List<Long> getPassedRouteIds();

    /**
     * isNeedUpload is typed as an int rather than a boolean, so callers pass a numeric flag.
     */
    void reportEvent(int isNeedUpload, String errorMsg, int errorCode);

    void setNaviMode(int naviMode);

    void setRouteSections(List<RouteSection> sections);

    void updateRouteSegment(RouteSection route, long currentRouteId);

    /**
     * Registers one of the callback objects an implementation can call back into; the others are
     * set through setNaviListener, setRouteCallback, setTtsListener and setOverSpeedListener.
     */
    void setRouteListener(EngineResultListener commonCarResultListener);

    /**
     * Returns the concrete HashMap type keyed by Long, so callers can look up and iterate entries
     * without a cast.
     */
    HashMap<Long, RouteSnapshot> getRouteInfoMap();

    String buildRouteJson(byte[] naviRouteData, long type);

    Route getRouteSnapshot();

    void updateRouteData(int[] data);

    /**
     * Takes routeId as an int, unlike the long ids used by most methods here, so a caller holding
     * a long id must narrow it, and values beyond the int range do not fit.
     */
    void switchToRoadType(int routeId, int roadType);

    RGGPSPoint_t getGpsPoint(long routeId);

    void arriveDestination();

    String getRouteDescription(long routeId);

    void setNaviTag(String tag);

    void closeCurrentMJO();

    List<RouteData.RouteSegment> getRouteSegments(long routeId);

    RouteItem getRouteById(long routeId);

    int getRouteIndex(long routeId);

    long getRouteStartTime();

    List<Long> getAllRouteIds();

    Context getContext();

    Route getCurrentRoute();

    MatchedRoute getMatchedRouteInfo();

    String getNGVoiceContent(int voiceId);

    String getNaviContext();

    long getNaviDestinationId();

    NaviFlag getNaviFlag();

    int getRecentlyPassedIndex();

    /**
     * May return null, so callers must check the result before using it.
     */
    @Nullable
    TrafficInfo getRemainTrafficInfo(int mapId);

    RouteDownloader getRouteDownloader();

    float getTurnDistancePercent();

    String getVersion();

    List<RouteItem> getRouteItems();

    long getRouteUpdateTime();

    /**
     * The caller allocates both int arrays; together with the int return value, results can come
     * back both through the return and through the array contents.
     */
    int queryRouteSegment(long routeId, int index, int[] sectionData, int[] remainData);

    boolean isRouteAvailable();

    NaviInfo.RouteDetail getRouteDetail(long routeId);

    String getRouteKey();

    int getRouteIndexAt(int index);

    void navPushData(int type, String json);

    /**
     * length is passed separately from bytes, so the caller states how many bytes of the buffer
     * count; tag and type are plain ints with no typed constants here.
     */
    void pushRawData(byte[] bytes, int length, int tag, int type);

    void onDestroy();

    void onLocationChanged(GpsLocation gpsLocation, int provider, String type);

    int getRouteProgress(long routeMux);

    boolean playMannalVoice();

    long getRouteTimestamp(long routeId);

    int getRouteStatus(long routeId);

    String getRouteSummary();

    void sendActionToNG(int action);

    void setCrossingEnlargePictureEnable(boolean open);

    /**
     * Unlike the other setters here, this one returns a boolean result.
     */
    boolean setDayNight(boolean isDay);

    void setDebug(boolean debug);

    void setDefaultRouteDownloader(RouteDownloader defaultRouteDownloader);

    void setDidiDriverPhoneNumber(String phone);

    void setDidiOrder(OrderInfo order);

    void setDynamicRouteState(boolean isDynamic);

    void setElectriEyesPictureEnable(boolean isElectriEyes);

    void setKeDaXunFei(boolean isKedaIflyTts);

    void setMp3PkgDirName(String pkg);

    void setNGVoicePlayMode(int playMode);

    void setNeedIncreasePlayPriority(boolean isNeedChange);

    void setOverSpeedListener(VoiceSpeedListener voiceSpeedListener);

    void setPassPointNavMode(int mode);

    void setRouteDownloader(RouteDownloader routeDownloader);

    void setSimTickCountCallBack(boolean isCallBack);

    void setTrafficDialogState(long routeId, boolean isShow);

    void setTtsListener(VoiceCallback voiceCompleteCallback);

    void setVoiceAssistantState(int type);

    void simTickCountIncrease();

    /**
     * Takes four positions, named start, top, left and bottom, and returns one RouteBound.
     */
    RouteData.RouteBound computeRouteBound(LatLng startLatLng, LatLng topLatLng, LatLng leftLatLng, LatLng bottom);

    void setRouteMode(int mode);

    List<RouteData.RouteSegmentInfo> getRouteSegmentInfos(long routeId);

    RouteData.RouteState getRouteOption();

    /**
     * Besides the route itself, validity also depends on an offset flag and a navigation mode.
     */
    boolean checkRouteValidity(Route route, boolean isValidJsonRouteOffset, int naviMode);

    RouteData.LastRouteState getLastRouteState();

    int getVoiceId(int type);

    int getRouteDistance(long routeId);

    void resetNaviState();

    int getRouteSpeed(long routeId, int speed);

    void setRouteTags(long currentRouteId, List<RouteTagKey> tags);

    RouteData.RouteBindInfo getRouteBindState(long routeId);

    void setVoiceEnabled(boolean isVoice);

    /**
     * Takes the Route object itself, while getRouteDistance takes a route id; both return int.
     */
    int getRouteLength(Route route);

    String getRouteTitle(long routeId);

    void clearRoutes();

    String getRouteName(long routeId);

    void setRouteFlag(int routeFlag);

    int getRouteStateCode();

    void setRouteSmooth(boolean isSmooth);

    void setRouteSensor(CarSensor sensor);

    void setRouteReady(long routeId, boolean isPlay, boolean isReady);

    void setRouteCallback(RouteCallback routeCallback);

    int getRouteIndexById(long routeId);

    /**
     * route must not be null, while the returned picture may be null, so callers must check it.
     */
    @Nullable
    EnlargeMap.Picture getEnlargePicture(@NonNull String route, boolean force);

    boolean isRouteLocked();

    /**
     * Returns nothing, so any result can reach the caller only through the progress array or
     * through engine state.
     */
    void computeRouteSegment(LatLng startLatLng, LatLng endLatLng, int mode, double radius, int[] progress);

    void setRouteEnabled(boolean isEnabled);

    boolean isNaviRunning();

    int computeRouteDistance(LatLng startLatLng, LatLng endLatLng);

    void setRouteLabel(String label);

    String getRouteTag(long routeId);

    long getCurrentRouteId();

    RouteData.RouteState getRouteStatusInfo();

    long getNaviId();

    void setTrafficPoints(long routeId, List<TrafficEventRoutePoint> routePoints);

    void resetRouteState();

    String getRouteCacheKey();

    void setRouteSteps(List<NavigationData.RouteStep> mRouteSteps);

    void resetRouteData();

    String getRouteLabel(long routeId);

    List<LatLng> getRoutePoints();

    void setNaviListener(NaviListener naviListener);

    void setCurrentRouteSnapshot(Route currentRouteSnapshot);

    /**
     * Sets an index on a given Route object rather than looking the route up by id.
     */
    void setRouteIndex(Route route, int routeIndex);

    void clearTrafficEvents();

    void sendRouteMessage(int what, Object obj);

    void setRouteRecord(boolean isOpenReplay);

    boolean isRouteValid(long routeId);

    /**
     * Same shape as computeRouteSegment: a void call whose output can come back only through
     * progress or engine state.
     */
    void computeRouteOffset(int routeIndex, double startOffset, LatLng startLatLng, int matchLinkIndex, double matchOffset, LatLng matchLatLng, int[] progress);

    void startNavi();

    void stopNavi();

    RouteSnapshot getRouteExtra(long routeId);

    void updateRouteInfo(RouteItem routeItem, boolean isSensorTurn);

    void setTrafficEvents(List<TrafficEventRoutePoint> routePoints);

    /**
     * Returns the concrete ArrayList type rather than a List.
     */
    ArrayList<TrafficRouteInfo> getTrafficRoutes();

    void setMatchedRoute(MatchedRouteInfo matchedRouteInfo);

    void setNaviExtra(String extra);

    void setRouteConfig(RouteConfig hwRouteConfig);
}
