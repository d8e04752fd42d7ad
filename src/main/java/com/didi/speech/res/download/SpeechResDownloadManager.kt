package com.didi.speech.res.download

import android.content.Context
import android.util.Base64
import app.analytics.SpeechResLogger
import com.didi.sdk.business.api.RequestEnv
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.speech.res.store.SpeechResSP
import com.didichuxing.foundation.rpc.annotation.ThreadType
import speech.res.SpeechResConfig

/**
 * Fetches speech resources from the server ("speech/res", the file in base64 under "data") into
 * SpeechResSP's files. start() fetches every listed resource whose file is missing, when the remote
 * config enables speech resources.
 */
class SpeechResDownloadManager private constructor() {
    companion object {
        val instance: SpeechResDownloadManager by lazy { SpeechResDownloadManager() }
    }

    class ResResponse : BaseNetResponse() {
        var data: String? = null
    }

    fun init(context: Context) {
        SpeechResSP.instance.init(context)
    }

    fun start() {
        if (!SpeechResConfig.isSpeechResEnabled()) return
        SpeechResConfig.loadResList().forEach { model ->
            val type = model.type ?: return@forEach
            if (!SpeechResSP.instance.file(kindOf(model), type).exists()) download(type, kindOf(model))
        }
    }

    /** Fetches the resource of this type; the kind is the one the resource list gives ("tts" if unlisted). */
    fun download(type: String) {
        val model = SpeechResConfig.loadResList().firstOrNull { it.type == type }
        download(type, model?.let(::kindOf) ?: "tts")
    }

    private fun kindOf(model: DownloadModel) = if (model.kind == "assistant") "assistant" else "tts"

    private fun download(type: String, kind: String) {
        val param = NetParam.Builder().setBaseUrl(RequestEnv.getInstance().baseUrl).setApi("speech/res")
            .addParam("type", type).threadType(ThreadType.WORKER).build()
        NetRequestManager.getInstance().request(param, object : NetRequestCallback<ResResponse> {
            override fun onReceiveResponse(url: String?, response: ResResponse?) {
                val bytes = Base64.decode(response?.data.orEmpty(), Base64.DEFAULT)
                val file = SpeechResSP.instance.file(kind, type)
                file.parentFile?.mkdirs()
                file.writeBytes(bytes)
                SpeechResLogger.log("$type downloaded: ${bytes.size} bytes")
            }

            override fun onReceiveError(url: String?, response: BaseNetResponse?) {
                SpeechResLogger.error("$type download failed: ${response?.errmsg}")
            }
        })
    }
}
