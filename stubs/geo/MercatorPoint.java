/* Stand-in for the navigation SDK's Mercator point (metres): latitude holds y, longitude holds x. */
package geo;

public class MercatorPoint {
    public double latitude;
    public double longitude;

    public MercatorPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
