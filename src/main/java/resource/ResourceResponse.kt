/*
 * Wraps an in-memory body as a HybridResponse. The status defaults to 200 OK, and mime type,
 * encoding, headers and status can be changed after construction. The body bytes themselves are
 * fixed, but setData can supply a stream that takes their place in getData.
 */
package resource

import hybrid.common.HybridResponse
import java.io.ByteArrayInputStream
import java.io.InputStream

/**
 * A resource answered by the resource chain, with its body in memory. cacheState is its source:
 * 1 offline, 2 disk, 3 http, 5 active (4, system, is a request nobody answered).
 */
class ResourceResponse(
    private var mimeType: String?,
    private var encoding: String?,
    private val body: ByteArray?,
    private var source: Int,
    private var statusCode: Int = 200,
    private var reasonPhrase: String? = "OK",
    private var headers: Map<String, String>? = null
) : HybridResponse {
    /**
     * A stream given through setData takes precedence over body in getData.
     */
    private var data: InputStream? = null

    /**
     * Changes what cacheState reports, for example when a cached response is served again from
     * another source.
     */
    fun setSource(source: Int) {
        this.source = source
    }

    fun cacheState(): Int = source

    fun body(): ByteArray? = body

    /**
     * Returns the raw bytes rather than a stream.
     */
    override fun getValue(): Any? = body
    /**
     * Without a stream from setData, each call builds a fresh stream over body, so every reader
     * starts at byte 0. It returns null when both are null.
     */
    override fun getData(): InputStream? = data ?: body?.let { ByteArrayInputStream(it) }
    override fun setData(data: InputStream?) {
        this.data = data
    }
    override fun getStatusCode(): Int = statusCode
    override fun getReasonPhrase(): String? = reasonPhrase
    override fun getEncoding(): String? = encoding
    override fun setEncoding(encoding: String?) {
        this.encoding = encoding
    }
    override fun getMimeType(): String? = mimeType
    override fun setMimeType(mimeType: String?) {
        this.mimeType = mimeType
    }
    override fun getHeaders(): Map<String, String>? = headers
    override fun setHeaders(headers: Map<String, String>?) {
        this.headers = headers
    }
    override fun setStatus(statusCode: Int, reasonPhrase: String) {
        this.statusCode = statusCode
        this.reasonPhrase = reasonPhrase
    }
}
