package navigation.model;

/** A route's drawing style. */
public class RouteStyleInfo {
    public static class Style {
        public int color;
        public int width;
    }
}
