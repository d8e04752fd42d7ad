/* Stand-in for the maker's navigation/map SDK type of this name: a plain shell; the app only passes it around. */
package route;

public class RouteData {
    public static class SegmentRange {
    }

    public static class RouteNavInfo {
    }

    public static class RouteSummary {
    }

    public static class RouteSection {
    }

    public static class RouteDetail {
    }

    public static class RouteLink {
    }
}
