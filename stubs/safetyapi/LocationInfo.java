/* Stand-in for the safety SDK's location source (safetyapi.LocationInfo). */
package safetyapi;

public interface LocationInfo {
    double getLat();

    double getLng();

    String getCityId();
}
