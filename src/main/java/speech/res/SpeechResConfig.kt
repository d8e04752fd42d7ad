/*
 * Reads the speech resource download settings from one remote config group: a JSON resource list
 * parsed into DownloadModel objects, a tracking flag and the group's on/off switch. Loading the
 * list passes a default JSON to the config lookup, and a blank or unparsable result becomes an
 * empty list instead of an error.
 */
package speech.res

import android.text.TextUtils
import android.util.Log
import app.analytics.SpeechResLogger
import app.analytics.ApolloConfig
import app.analytics.JsonParser
import com.didi.speech.res.download.DownloadModel
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.ArrayList

object SpeechResConfig {

    private const val SPEECH_RES_CONFIG = "Android_detect_res_download"

    private const val KEY_RES_LIST = "resList"
    private const val KEY_ENABLE_TRACK = "resEnableTrack"

    fun loadResList(): List<DownloadModel> {
        val json = ApolloConfig.getParam(SPEECH_RES_CONFIG, KEY_RES_LIST, MockConfig.defaultResList())
        // The anonymous TypeToken subclass keeps the List<DownloadModel> element type at runtime,
        // which generic erasure would otherwise lose.
        val type = object : TypeToken<List<DownloadModel>>() {}.type
        return parseList<DownloadModel>(json, type).apply {
            SpeechResLogger.log("download res list:$this")
        }
    }

    fun isTrackEnabled(): Boolean {
        // The default is 1, so tracking reads as enabled unless the config supplies another value.
        return ApolloConfig.getParam(SPEECH_RES_CONFIG, KEY_ENABLE_TRACK, 1) == 1
    }

    fun isSpeechResEnabled(): Boolean {
        return ApolloConfig.isSwitchOn(SPEECH_RES_CONFIG)
    }

    private fun <T> parseList(json: String, type: Type): List<T> {
        if (TextUtils.isEmpty(json)) {
            return ArrayList()
        }
        var list: List<T>? = null
        try {
            list = JsonParser.parse<List<T>>(json, type)
        } catch (throwable: Throwable) {
            SpeechResLogger.error("config json error:" + Log.getStackTraceString(throwable))
        }
        // A null result from the parser also becomes an empty list, so the caller never gets null.
        return list ?: ArrayList()
    }
}
