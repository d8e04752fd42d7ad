/*
 * Holds what the app passes in. Every business manager is optional, and activity is the only field
 * that may be replaced after construction.
 */
package com.didi.sdk.foundation.core.audiorecorder.api

import android.content.Context
import androidx.fragment.app.FragmentActivity

/** What the app hands the audio-record service: its context, debug flag, current activity and business state. */
class AudioRecordServiceConfig(
    val appContext: Context,
    val isDebuggable: Boolean,
    var activity: FragmentActivity? = null,
    val bizManagers: AudioRecordBizManagers? = null
) {
    /**
     * Each manager answers one yes/no question about current state: signed in, online, serving or
     * speaking. The listener interfaces nested in each one carry the matching change event.
     */
    class AudioRecordBizManagers(
        val bizPassportManager: BizPassportManager? = null,
        val bizOnlineStateManager: BizOnlineStateManager? = null,
        val bizOrderServingManager: BizOrderServingManager? = null,
        val ttsService: TtsService? = null
    ) {
        /**
         * AudioRecordService.isAvailable needs isLogin to be true along with the RECORD_AUDIO
         * permission; a null manager counts as not signed in.
         */
        interface BizPassportManager {
            fun isLogin(): Boolean

            interface LoginStateChangedListener {
                fun onLoginStateChanged(login: Boolean)
            }
        }

        interface BizOnlineStateManager {
            fun isOnline(): Boolean

            interface OnlineStateChangedListener {
                fun onOnlineStateChanged(online: Boolean)
            }
        }

        interface BizOrderServingManager {
            fun isServing(): Boolean

            /**
             * orderId may be null; state is a bare Int whose values are defined outside these
             * interfaces.
             */
            interface OrderOrStateChangedListener {
                fun onOrderOrStateChanged(orderId: String?, state: Int)
            }

            interface TravelServingStateChangedListener {
                fun onServingStateChanged(serving: Boolean)
            }
        }

        interface TtsService {
            fun isSpeaking(): Boolean

            interface TtsListener {
                fun onTtsStateChanged(speaking: Boolean)
            }
        }
    }
}
