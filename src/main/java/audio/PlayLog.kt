package audio

import android.util.Log
import com.didiglobal.audiokit.util.AudioKitTrack

/** Playback log lines. */
object PlayLog {
    fun log(msg: String) {
        Log.d("AudioKitPlay", msg)
    }
}

/** Runs before each focus request (Android O and later). */
object FocusSetup {
    fun prepare() {
        PlayLog.log("PlayFocus request for media")
    }
}

/** Logs a playback failure and tracks it as an audio-kit error. */
internal fun reportError(e: Throwable, track: AudioKitTrack, what: String) {
    PlayLog.log("$what: $e")
    track.track(what, e.toString())
}
