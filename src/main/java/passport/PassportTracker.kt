/*
 * Sends two tracking events through TrackApi, exposed as static companion functions marked for
 * bridge export.
 */
package passport

import bridge.BridgeExport
import com.didi.sdk.business.api.TrackApi

/**
 * 护照服务
 */
class PassportTracker {

    companion object {

        /**
         * 登录上报： hh_driver_login_en
         */
        @JvmStatic
        @BridgeExport
        fun reportLogin() {
            // 登录埋点
            TrackApi.getInstance().track("hh_driver_login_en")
        }

        /**
         * @param scene 场景
         * @param params 参数
         */
        @JvmStatic
        @BridgeExport
        fun report(scene: Int, params: String? = null) {
            // 上报 tech_kickoff_report
            TrackApi.getInstance().track(
                "tech_kickoff_report",
                mapOf(
                    "scene" to scene,
                    "params" to params
                )
            )
        }

    }

}
