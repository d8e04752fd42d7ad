/*
 * Implements HybridResponse by forwarding every getter and setter to the response passed to the
 * constructor, and holds no state of its own. Reads therefore always show the delegate's current
 * values, and writes change the delegate directly.
 */
package hybrid.common

import java.io.InputStream

/**
 * Forwards every call to the wrapped {@link HybridResponse}.
 */
class HybridResponseWrapper(private val delegate: HybridResponse) : HybridResponse {
    override fun getValue(): Any? {
        return delegate.getValue()
    }

    override fun getData(): InputStream? {
        return delegate.getData()
    }

    /**
     * Writes through, so a later getData on this wrapper or on the delegate returns the same
     * stream.
     */
    override fun setData(data: InputStream?) {
        delegate.setData(data)
    }

    override fun getStatusCode(): Int {
        return delegate.getStatusCode()
    }

    override fun getReasonPhrase(): String? {
        return delegate.getReasonPhrase()
    }

    override fun getEncoding(): String? {
        return delegate.getEncoding()
    }

    override fun setEncoding(encoding: String?) {
        delegate.setEncoding(encoding)
    }

    override fun getMimeType(): String? {
        return delegate.getMimeType()
    }

    override fun setMimeType(mimeType: String?) {
        delegate.setMimeType(mimeType)
    }

    override fun getHeaders(): Map<String, String>? {
        return delegate.getHeaders()
    }

    override fun setHeaders(headers: Map<String, String>?) {
        delegate.setHeaders(headers)
    }

    /**
     * Status code and reason phrase reach the delegate together in one call.
     */
    override fun setStatus(statusCode: Int, reasonPhrase: String) {
        delegate.setStatus(statusCode, reasonPhrase)
    }
}
