package detectionreport

import com.didi.sdk.business.api.TraceUtil

/** Tracking of the state-detection rows: scene is the list kind, id the detected item. */
object DetectionReporter {
    @JvmStatic
    fun reportShow(scene: Int, id: Int) {
        TraceUtil.get().trackEvent("hh_state_detect_item_sw", mapOf("scene" to scene, "id" to id))
    }

    @JvmStatic
    fun reportClick(scene: Int, id: Int, text: String) {
        TraceUtil.get().trackEvent("hh_state_detect_item_ck", mapOf("scene" to scene, "id" to id, "text" to text))
    }
}
