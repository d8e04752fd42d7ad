// Stand-in for the cross-platform tracking SDK's IndicatorTracker (an outside SDK of the maker): it
// hands each result or indicator, with its config's fields, to the Omega tracking stand-in.
package tracker

import com.didi.crossplatform.track.model.EngineItem
import com.didichuxing.omega.sdk.Omega
import trackconfig.TrackConfig

class IndicatorTracker(private val config: TrackConfig) {
    fun sendResult(indicator: EngineItem.CommonIndicator, success: Boolean, errorMsg: String, errorCode: Int,
                   info: HashMap<String, Any>) {
        send(indicator, info + mapOf("success" to success, "error_msg" to errorMsg, "error_code" to errorCode))
    }

    fun sendIndicator(indicator: EngineItem.CommonIndicator, info: HashMap<String, Any>) {
        send(indicator, info)
    }

    private fun send(indicator: EngineItem.CommonIndicator, info: Map<String, Any>) {
        Omega.trackEvent(indicator.name, info + mapOf(
            "sdk_type" to config.sdkType.orEmpty(), "sdk_version" to config.sdkVersion.orEmpty(),
            "module_name" to config.moduleName.orEmpty(), "module_version" to config.moduleVersion.orEmpty(),
            "page_url" to config.pageUrl.orEmpty()))
    }
}
