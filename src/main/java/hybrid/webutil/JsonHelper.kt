package hybrid.webutil

import org.json.JSONObject

class JsonHelper {
    companion object {
        // Returns a copy of src with the extra pair added, or null if building it fails
        @JvmStatic
        fun copyFrom(src: JSONObject?, extras: Pair<String, Any?>): JSONObject? = runCatching {
            JSONObject().let {
                // A null src yields an object holding only the extra pair.
                src?.keys()?.forEach { key -> it.put(key, src.opt(key)) }
                // Put last, so it overrides a same-named key from src.
                it.put(extras.first, extras.second)
            }
        }.getOrNull()

        @JvmStatic
        fun toJsonString(json: JSONObject?): String? = json?.toString()
    }
}
