package fallback

import android.content.pm.PackageManager
import com.didiglobal.audiokit.AudioKit

/** The fallback recorder (the system's MediaRecorder): available when the device has a microphone. */
class AudioFallbackService private constructor() {
    val isAvailable: Boolean
        get() = AudioKit.context?.packageManager?.hasSystemFeature(PackageManager.FEATURE_MICROPHONE) == true

    companion object {
        private val INSTANCE = AudioFallbackService()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
