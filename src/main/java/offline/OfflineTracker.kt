/*
 * Creates trackers for the offline-package SDK and sends their results and indicators, adding the
 * o_xenv value from DownloadMgr's config to each payload. Trackers made by createTrack are then
 * passed to reportResult or reportIndicator.
 */
package offline

import android.text.TextUtils
import com.didi.crossplatform.track.model.EngineItem
import com.didichuxing.pkg.download.core.DownloadMgr
import tracker.IndicatorTracker
import trackconfig.TrackConfig

/**
 * 离线包 SDK 的埋点工具
 */
object OfflineTracker {

    /**
     * 构建带包类型和 o_xenv 的公共参数
     */
    fun buildParams(pkgType: String?): HashMap<String, Any> {
        val info = HashMap<String, Any>()
        // A null or empty pkgType leaves o_pkgtype out of the map, so the !! below cannot throw.
        if (!TextUtils.isEmpty(pkgType)) {
            info["o_pkgtype"] = pkgType!!
        }
        // The value is read from the config on each call and is not cached here.
        info["o_xenv"] = DownloadMgr.getConfig().getXEnv()
        return info
    }

    /**
     * 上报事件结果：成功 或 失败
     */
    fun reportResult(
        track: IndicatorTracker,
        indicator: EngineItem.CommonIndicator,
        success: Boolean,
        errorMsg: String = "",
        errorCode: Int = 0
    ) {
        // buildParams is not used here, so results carry only o_xenv and never o_pkgtype.
        val info = HashMap<String, Any>()
        info["o_xenv"] = DownloadMgr.getConfig().getXEnv()
        track.sendResult(indicator, success, errorMsg, errorCode, info)
    }

    /**
     * 上报指标
     */
    fun reportIndicator(track: IndicatorTracker, indicator: EngineItem.CommonIndicator) {
        val info = HashMap<String, Any>()
        info["o_xenv"] = DownloadMgr.getConfig().getXEnv()
        track.sendIndicator(indicator, info)
    }


    /**
     * 创建离线包 SDK 的埋点对象
     */
    fun createTrack(
        moduleName: String? = null,
        moduleVersion: String? = null,
        resource: String? = null
    ): IndicatorTracker {
        val config = TrackConfig()
        config.sdkType = "Offline"
        config.sdkVersion = "1.9.4"
        // A null or empty argument leaves the matching TrackConfig field unset by this method.
        if (!TextUtils.isEmpty(moduleName)) {
            config.moduleName = moduleName
        }

        if (!TextUtils.isEmpty(moduleVersion)) {
            config.moduleVersion = moduleVersion
        }

        if (!TextUtils.isEmpty(resource)) {
            config.pageUrl = resource
        }

        return IndicatorTracker(config)
    }
}
