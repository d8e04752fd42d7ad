/*
 * Copies latitude and longitude from the outer map model's LatLng into the common map model's
 * LatLng.
 */
package britevik

import com.didi.map.outer.model.LatLng

class LatLngConverter {
    companion object{
        fun toCommonLatLng(point: LatLng): com.didi.common.map.model.LatLng {
            return com.didi.common.map.model.LatLng(point.latitude, point.longitude)
        }

        fun toCommonLatLngList(points: List<LatLng>): List<com.didi.common.map.model.LatLng> {
            // Output keeps the input order and size, so an empty list yields an empty list.
            val result: MutableList<com.didi.common.map.model.LatLng> = arrayListOf()
            for (point in points) {
                result.add(toCommonLatLng(point))
            }
            return result
        }
    }

}
