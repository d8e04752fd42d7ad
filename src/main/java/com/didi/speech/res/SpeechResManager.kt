/*
 * Single shared entry point for speech resources: init sets up logging, the stored records and the
 * download manager, and each getter reads a stored record by type, requests a download when its
 * file is absent, and logs how long the lookup took.
 */
package com.didi.speech.res

import android.content.Context
import com.didi.speech.res.download.SpeechResDownloadManager
import com.didi.speech.res.store.AssistantRes
import com.didi.speech.res.store.SpeechResSP
import com.didi.speech.res.store.TTSRes
import app.analytics.SpeechResLogger
import java.io.File

class SpeechResManager private constructor() {

    companion object {
        /**
         * Built on first access; Kotlin's lazy makes that creation thread-safe by default.
         */
        val instance: SpeechResManager by lazy { SpeechResManager() }
    }

    lateinit var appContext: Context

    fun init(context: Context) {
        // Keeps only the application context, so a short-lived context passed in is not held.
        appContext = context.applicationContext
        SpeechResLogger.setEnabled(true)

        SpeechResSP.instance.init(context)
        SpeechResLogger.log("speech res init")

        SpeechResDownloadManager.instance.init(context)
        SpeechResDownloadManager.instance.start()
    }

    fun getTtsRes(resType: String, needDownload: Boolean = true): TTSRes {
        val start = System.currentTimeMillis()
        val ttsRes = SpeechResSP.instance.getTtsRes(resType)

        // The record is returned even when its file is missing; needDownload false only skips the
        // download request.
        if (!File(ttsRes.path).exists() && needDownload) {
            SpeechResDownloadManager.instance.download(resType)
        }

        val end = System.currentTimeMillis()
        SpeechResLogger.log("$resType: get tts res cost:${end - start}")
        return ttsRes
    }

    fun getAssistantRes(resType: String, needDownload: Boolean = true): AssistantRes {
        val start = System.currentTimeMillis()
        val assistantRes = SpeechResSP.instance.getAssistantRes(resType)

        if (!File(assistantRes.path).exists() && needDownload) {
            SpeechResDownloadManager.instance.download(resType)
        }

        val end = System.currentTimeMillis()
        SpeechResLogger.log("$resType: get assistant res cost:${end - start}")

        return assistantRes
    }
}
