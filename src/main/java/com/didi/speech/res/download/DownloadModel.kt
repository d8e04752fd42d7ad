package com.didi.speech.res.download

/** One speech resource to fetch: its type and kind ("tts" or "assistant"). */
data class DownloadModel(val type: String? = null, val kind: String? = null)
