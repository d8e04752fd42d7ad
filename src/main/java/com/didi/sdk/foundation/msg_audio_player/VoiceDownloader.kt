/*
 * Requests the URL through NetRequestManager as a VoiceFileResponse and hands the caller decoded
 * bytes or an error.
 */
package com.didi.sdk.foundation.msg_audio_player

import android.util.Base64
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager

/** Downloads a voice file: the server answers its URL with the file's bytes in base64 under "data". */
class VoiceDownloader {
    /**
     * Extending BaseNetResponse lets errno and errmsg be read along with data; the request's parse
     * type is taken from this type argument.
     */
    class VoiceFileResponse : BaseNetResponse() {
        var data: String? = null
    }

    fun download(callback: NetRequestCallback<ByteArray>, url: String) {
        NetRequestManager.getInstance().request(NetParam.Builder().setUrl(url).build(),
            object : NetRequestCallback<VoiceFileResponse> {
                override fun onReceiveResponse(url: String?, response: VoiceFileResponse?) {
                    // Missing data decodes to an empty array and bad base64 throws, caught as
                    // null; both reach the caller as errno -1.
                    val bytes = runCatching { Base64.decode(response?.data.orEmpty(), Base64.DEFAULT) }.getOrNull()
                    if (bytes == null || bytes.isEmpty()) {
                        callback.onReceiveError(url, BaseNetResponse(-1, "no voice data"))
                    } else {
                        callback.onReceiveResponse(url, bytes)
                    }
                }

                override fun onReceiveError(url: String?, response: BaseNetResponse) = callback.onReceiveError(url, response)
            })
    }
}
