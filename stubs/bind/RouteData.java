/* Stand-in for the maker's navigation/map SDK type of this name: a plain shell; the app only passes it around. */
package bind;

public class RouteData {
    public static class RouteSegment {
    }

    public static class RouteBound {
    }

    public static class RouteSegmentInfo {
    }

    public static class RouteState {
    }

    public static class LastRouteState {
    }

    public static class RouteBindInfo {
    }
}
