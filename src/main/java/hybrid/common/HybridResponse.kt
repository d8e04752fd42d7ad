package hybrid.common

import java.io.InputStream

/** A web resource response the container hands to the page; getValue gives the wrapped original, if any. */
interface HybridResponse : ValueSupplier {
    fun getData(): InputStream?
    fun setData(data: InputStream?)
    fun getStatusCode(): Int
    fun getReasonPhrase(): String?
    fun getEncoding(): String?
    fun setEncoding(encoding: String?)
    fun getMimeType(): String?
    fun setMimeType(mimeType: String?)
    fun getHeaders(): Map<String, String>?
    fun setHeaders(headers: Map<String, String>?)
    fun setStatus(statusCode: Int, reasonPhrase: String)
}
