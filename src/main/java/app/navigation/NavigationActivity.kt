/*
 * Reads the route and its cameras from the intent, builds a RouteItem, then creates the car engine
 * and starts navigation in onCreate. While the page is started, fused VDR locations and sensor
 * data flow in. Each location is converted to a GpsLocation and passed to the engine on the UI
 * thread. The engine's route results and voice texts replace the single status line.
 */
package app.navigation

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import com.didi.flp.v3.VDRLocationPlugin
import com.didi.flp.v3.VdrSensorListenerFactory
import com.didi.hawiinav.core.engine.car.CarEngine
import com.didi.map.outer.model.LatLng
import com.didichuxing.bigdata.dp.locsdk.common.DLocation
import com.didichuxing.bigdata.dp.locsdk.common.DLocationListener
import navigation.model.GpsLocation
import navigation.model.NavigationCameraDescriptor
import navigation.model.VoiceCallback
import navigation.model.VoiceData
import xy.VdrSensorCollector

/**
 * The navigation page: drives the engine along the route in EXTRA_ROUTE (lat, lng pairs) with the
 * cameras in EXTRA_CAMERAS (lat, lng, eye type triples), fed by the fused location.
 */
class NavigationActivity : Activity() {
    lateinit var engine: NaviEngine
    lateinit var status: TextView
    private val sensors = VdrSensorListenerFactory()
    private val locationListener = object : DLocationListener {
        override fun onLocationChanged(location: DLocation) {
            // Location callbacks are posted to the UI thread before they reach the engine. engine
            // is set in onCreate, before onStart registers this listener.
            runOnUiThread { engine.onLocationChanged(toGps(location), 0, "vdr") }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        status = TextView(this)
        setContentView(status)
        val coords = intent.getDoubleArrayExtra(EXTRA_ROUTE) ?: DoubleArray(0)
        // Coordinates are read in pairs and a trailing odd value is dropped, so 5 doubles give 2
        // points. The route id defaults to 1.
        val route = RouteItem(intent.getLongExtra(EXTRA_ROUTE_ID, 1), (0 until coords.size / 2).map { LatLng(coords[2 * it], coords[2 * it + 1]) })
        val cams = intent.getDoubleArrayExtra(EXTRA_CAMERAS) ?: DoubleArray(0)
        // Cameras are read in triples, with the third value truncated to an int eye type. For
        // example, 7 doubles give 2 cameras and the last value is ignored.
        for (i in 0 until cams.size / 3) {
            route.cameras.add(NavigationCameraDescriptor().apply {
                mapPoint = LatLng(cams[3 * i], cams[3 * i + 1])
                eyeType = cams[3 * i + 2].toInt()
            })
        }
        engine = CarEngine.create(this)
        engine.updateRouteInfo(route, false)
        engine.setRouteListener { result -> show(result) }
        engine.setTtsListener(object : VoiceCallback {
            override fun onVoicePlay(data: VoiceData?) {}
            override fun onVoiceStop() {}
            override fun onVoiceText(text: String?) {
                status.text = text
            }
        })
        // startNavi comes last, after the route and both listeners are set.
        engine.startNavi()
    }

    override fun onStart() {
        super.onStart()
        VdrSensorCollector.addListener(sensors)
        VDRLocationPlugin.getInstance().setLocationListener(locationListener)
        VDRLocationPlugin.getInstance().start()
    }

    override fun onStop() {
        // Location and sensor feeds are removed here in the reverse of onStart, so they run only
        // while the page is started.
        VDRLocationPlugin.getInstance().removeLocationListener(locationListener)
        VDRLocationPlugin.getInstance().stop()
        VdrSensorCollector.removeListener(sensors)
        super.onStop()
    }

    override fun onDestroy() {
        engine.onDestroy()
        super.onDestroy()
    }

    private fun show(result: CarEngine.Result) {
        val camera = result.nextCamera
        // Being off route takes priority over any camera. Otherwise a next camera adds its
        // distance, worded as a safety area when isSafetyEye is true.
        status.text = when {
            !result.onRoute -> "off route"
            camera == null -> "${result.remainDistance} m"
            camera.isSafetyEye() -> "${result.remainDistance} m, safety area in ${camera.distance} m"
            else -> "${result.remainDistance} m, camera in ${camera.distance} m"
        }
    }

    private fun toGps(location: DLocation) = GpsLocation().apply {
        latitude = location.latitude
        longitude = location.longitude
        accuracy = location.accuracy
        // The location's bearing becomes the direction and its speed becomes the velocity.
        direction = location.bearing
        velocity = location.speed
        time = location.time
        provider = location.provider
    }

    companion object {
        const val EXTRA_ROUTE = "route"
        const val EXTRA_ROUTE_ID = "route_id"
        const val EXTRA_CAMERAS = "cameras"
    }
}
