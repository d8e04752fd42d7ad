/*
 * Sends the voice-assistant card tracking event and attaches the order id when one is given.
 */
package com.peltelin.driver.order_serving.voiceassistant

import bridge.BridgeExport
import com.didi.sdk.business.api.OmegaTracker

class VoiceAssistantOmegaUtil {
    companion object {

        @JvmStatic
        @BridgeExport
        fun reportCardEvent(orderId: String?) {
            val map = mutableMapOf<String, Any>()
            // A null order id leaves the map empty, so no null value is ever stored under
            // order_id.
            if (orderId != null) {
                map["order_id"] = orderId
            }
            OmegaTracker.getInstance().trackEvent("hh_voice_assistant_card_sw", map)
        }
    }
}
