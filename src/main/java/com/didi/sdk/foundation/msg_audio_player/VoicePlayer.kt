/*
 * Routes a voice message URL toward playback: an empty URL reports an error, a URL already
 * downloading is dropped, a cached file is handed over by path, and any other URL is downloaded
 * and handed over as bytes. Download state lives in the shared AudioCache singleton, so other
 * callers see what is set here. The play listener is asked first at each step, and the file
 * listener receives the data only when the play listener does not return true.
 */
package com.didi.sdk.foundation.msg_audio_player

import com.didi.sdk.business.api.VoiceApi
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.TextUtil

class VoicePlayer(
    var listener: VoiceFileListener? = null
) {

    private var mPlayVoiceListener: PlayVoiceListener? = null

    fun setPlayVoiceListener(playVoiceListener: PlayVoiceListener) {
        mPlayVoiceListener = playVoiceListener
    }

    @JvmOverloads
    fun playVoice(
        msgId: String? = null,
        voiceUrl: String?,
        @VoiceApi.Priority priority: Int = 3,
        extInfo: String? = null,
        isMemoryCache: Boolean = true
    ) {
        if (TextUtil.isEmpty(voiceUrl)) {
            mPlayVoiceListener?.onPlayError()
            return
        }
        // A URL that is already downloading is ignored, and no listener is told.
        if (AudioCache.getInstance()
                .isDownloading(voiceUrl)
        ) {
            return
        }
        if (AudioCache.getInstance()
                .isCached(voiceUrl)
        ) {
            // A true result means the play listener took the file; false or a missing listener
            // falls through to onFileCached.
            if (mPlayVoiceListener?.onPlayVoice(
                    voiceUrl,
                    msgId,
                    AudioCache.getInstance().getFilePath(voiceUrl),
                    priority,
                    extInfo
                ) == true
            ) {
                return
            }
            listener?.onFileCached(
                voiceUrl, msgId,
                AudioCache.getInstance().getFilePath(voiceUrl), priority, extInfo
            )
            return
        }
        // The status is set before the request starts, so repeat calls for this URL return early
        // until finishDownload runs.
        AudioCache.getInstance().setStatus(voiceUrl, AudioCache.STATUS_DOWNLOADING)
        val downloader = VoiceDownloader()
        val requestCallback = object : NetRequestCallback<ByteArray> {
            override fun onReceiveResponse(url: String?, response: ByteArray?) {
                // The file is saved before hasError is checked, so a failed save stops both
                // listeners from being called.
                AudioCache.getInstance().saveFile(url, response, isMemoryCache)
                AudioCache.getInstance().finishDownload(url)
                if (!AudioCache.getInstance().hasError(url)
                    && (mPlayVoiceListener?.onPlayVoice(
                        url,
                        msgId,
                        response,
                        priority,
                        extInfo
                    ) != true)
                ) {
                    listener?.onFileDownloaded(
                        url,
                        msgId,
                        response,
                        priority,
                        extInfo
                    )
                }
                AudioCache.getInstance().finishDownload(url)
            }

            override fun onReceiveError(url: String?, response: BaseNetResponse) {
                AudioCache.getInstance().finishDownload(voiceUrl)
                mPlayVoiceListener?.onPlayError()
            }
        }
        // The emptiness check above returns on a null URL, so the non-null assertion holds here.
        downloader.download(requestCallback, voiceUrl!!)
    }
}
