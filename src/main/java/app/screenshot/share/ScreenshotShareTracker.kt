/*
 * Sends screenshot-share analytics events: each static, bridge-exported function builds a new map
 * holding only the caller's page value and passes it, with its own fixed event name, to the shared
 * EventTracker instance. No state is kept between calls, so the functions can be called in any
 * order.
 */
package app.screenshot.share

import bridge.BridgeExport

import com.didi.sdk.business.api.EventTracker

import java.util.HashMap

/**
 * 截图分享功能埋点
 */
class ScreenshotShareTracker {

    companion object {
        // 点击【微信】分享时触发
        @BridgeExport
        @JvmStatic
        fun onWechatClick(page: String?) {
            val params = HashMap<String, Any?>()
            // A null page is still stored under "page", since HashMap accepts null values.
            params["page"] = page
            EventTracker.getInstance().trackEvent("kf_screenshot_share_wechat_ck", params)
        }

        // 点击【朋友圈】分享时触发
        @BridgeExport
        @JvmStatic
        fun onMomentClick(page: String?) {
            val params = HashMap<String, Any?>()
            params["page"] = page
            EventTracker.getInstance().trackEvent("kf_screenshot_share_moment_ck", params)
        }

        // 点击【取消】分享时触发
        @BridgeExport
        @JvmStatic
        fun onCancelClick(page: String?) {
            val params = HashMap<String, Any?>()
            params["page"] = page
            EventTracker.getInstance().trackEvent("kf_screenshot_share_cancel_ck", params)
        }

        // 上报分享卡片事件
        @BridgeExport
        @JvmStatic
        fun onCardSwitch(page: String?) {
            val params = HashMap<String, Any?>()
            params["page"] = page
            EventTracker.getInstance().trackEvent("kf_screenshot_share_card_sw", params)
        }
    }
}
