/*
 * Computes great-circle distances on a sphere of radius 6371 km for two different point types.
 * Both methods turn degree differences into radians with toRadians and return meters.
 */
package britevik

import com.didi.sdk.walknavigationline.model.DoubleGeo
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object DistanceCalculator {
    fun toRadians(d: Double): Double {
        // Example: 90 degrees gives π/2, about 1.5708.
        return (d * Math.PI) / 180.0
    }

    // Haversine distance in meters; 0.0 if either point is missing
    fun distanceBetweenLatLngs(point1: com.didi.common.map.model.LatLng?, point2: com.didi.common.map.model.LatLng?): Double {
        if (point1 == null || point2 == null) {
            return 0.0
        }

        val dLat = toRadians(point2.latitude - point1.latitude)
        val dLon = toRadians(point2.longitude - point1.longitude)

        val lat1 = toRadians(point1.latitude)
        val lat2 = toRadians(point2.latitude)

        // a is the haversine of the central angle, between 0 and 1 for valid coordinates; with
        // dLon zero it reduces to sin²(dLat/2).
        val a = sin(dLat / 2) * sin(dLat / 2) +
                sin(dLon / 2) * sin(dLon / 2) * cos(lat1) * cos(lat2)
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))

        val r = 6371.0

        // Example: points one degree of latitude apart give c ≈ 0.017453, so 0.017453 × 6371 ×
        // 1000 ≈ 111195 meters.
        return (c * r) * 1000
    }

    // Haversine distance in meters; 0.0 if either point is missing
    fun distanceBetweenGeos(point1: DoubleGeo?, point2: DoubleGeo?): Double {
        if (point1 == null || point2 == null) {
            return 0.0
        }

        val dLat = toRadians(point2.lat.toDouble() - point1.lat.toFloat())
        val dLon = toRadians(point2.lng.toDouble() - point1.lng.toFloat())

        val lat1 = toRadians(point1.lat.toFloat().toDouble())
        val lat2 = toRadians(point2.lat.toFloat().toDouble())

        val a = sin(dLat / 2) * sin(dLat / 2) +
                sin(dLon / 2) * sin(dLon / 2) * cos(lat1) * cos(lat2)
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))

        val r = 6371.0

        return (c * r) * 1000
    }
}
