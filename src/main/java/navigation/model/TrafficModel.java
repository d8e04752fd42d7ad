package navigation.model;

/** Traffic on the route ahead, as navigation reports it to the voice assistant. */
public class TrafficModel {
    public static class TrafficInfo {
    }
}
