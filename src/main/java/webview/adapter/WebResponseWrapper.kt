package webview.adapter

import android.os.Build
import android.webkit.WebResourceResponse
import androidx.annotation.RequiresApi
import hybrid.common.HybridResponse
import java.io.InputStream

/**
 * Web response wrapper class
 * Encapsulates Android WebResourceResponse as HybridResponse interface
 * 
 * @param origin Original Android WebResourceResponse
 */
class WebResponseWrapper(private val origin: WebResourceResponse?) : HybridResponse {
    /**
     * Set HTTP status code and reason phrase
     * 
     * @param statusCode HTTP status code
     * @param reasonPhrase Reason phrase
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun setStatus(statusCode: Int, reasonPhrase: String) {
        // With no wrapped response, every setter here silently drops its value and every getter
        // returns null.
        origin?.setStatusCodeAndReasonPhrase(statusCode, reasonPhrase)
    }

    /**
     * Get response data input stream
     * 
     * @return Data input stream
     */
    override fun getData(): InputStream? {
        return origin?.data
    }

    /**
     * Get HTTP status code
     * 
     * @return HTTP status code, or -1 without a wrapped response
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getStatusCode(): Int {
        // -1 is never a valid HTTP status, so callers can tell a missing response from a real
        // code.
        return origin?.statusCode ?: -1
    }

    /**
     * Set encoding type
     * 
     * @param encoding Encoding type, such as "utf-8"
     */
    override fun setEncoding(encoding: String?) {
        origin?.encoding = encoding
    }

    /**
     * Set response data
     * 
     * @param data Data input stream
     */
    override fun setData(data: InputStream?) {
        origin?.data = data
    }

    /**
     * Get encoding type
     * 
     * @return Encoding type
     */
    override fun getEncoding(): String? {
        return origin?.encoding
    }

    /**
     * Get MIME type
     * 
     * @return MIME type, such as "text/html"
     */
    override fun getMimeType(): String? {
        return origin?.mimeType
    }

    /**
     * Set response headers
     * 
     * @param headers Response headers map
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun setHeaders(headers: Map<String, String>?) {
        // The methods marked LOLLIPOP use WebResourceResponse members from API 21 on. Encoding,
        // MIME type and data do not carry that requirement.
        origin?.setResponseHeaders(headers)
    }

    /**
     * Get HTTP status reason phrase
     * 
     * @return Reason phrase
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getReasonPhrase(): String? {
        return origin?.reasonPhrase
    }

    /**
     * Set MIME type
     * 
     * @param mimeType MIME type
     */
    override fun setMimeType(mimeType: String?) {
        origin?.mimeType = mimeType
    }

    /**
     * Get the original response object
     * 
     * @return Original WebResourceResponse object
     */
    override fun getValue(): Any? {
        // Returns the wrapped response itself, possibly null. Callers must cast it to
        // WebResourceResponse.
        return origin
    }

    /**
     * Get response headers
     * 
     * @return Response headers map
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getHeaders(): Map<String, String>? {
        // Null means either no wrapped response or a response without headers. The two cases
        // cannot be told apart here.
        return origin?.responseHeaders
    }
}
