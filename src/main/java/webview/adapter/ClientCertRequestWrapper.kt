package webview.adapter

import android.os.Build
import android.webkit.ClientCertRequest
import androidx.annotation.RequiresApi
import hybrid.common.HybridClientCertRequest
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

/**
 * Client certificate request wrapper class
 * Encapsulates Android ClientCertRequest as HybridClientCertRequest interface
 * 
 * @param origin Original Android ClientCertRequest
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class ClientCertRequestWrapper(private val origin: ClientCertRequest?) : HybridClientCertRequest {
    /**
     * Cancel client certificate request
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun cancel() {
        // With no wrapped request, cancel, ignore and proceed do nothing, and the request gets no
        // answer.
        origin?.cancel()
    }

    /**
     * Ignore client certificate request
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun ignore() {
        origin?.ignore()
    }

    /**
     * Get request host name
     * 
     * @return Host name
     */
    @get:RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override val host: String? get() {
        return origin?.host
    }

    /**
     * Accept client certificate request
     * 
     * @param privateKey Client's private key
     * @param chain Certificate chain
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun proceed(privateKey: PrivateKey?, chain: Array<X509Certificate?>?) {
        // privateKey and chain are passed on unchecked, including null values.
        origin?.proceed(privateKey, chain)
    }

    /**
     * Get accepted principals
     * 
     * @return Principal array
     */
    @get:RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override val principals: Array<Principal?>? get() {
        // Null covers both a missing request and a request without principals.
        return origin?.principals
    }

    /**
     * Get request port
     * 
     * @return Port number, or -1 without a wrapped request
     */
    @get:RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override val port: Int get() {
        // -1 lies outside the port range 0-65535, which marks a missing request.
        return origin?.port ?: -1
    }

    /**
     * Get original request object
     * 
     * @return Original ClientCertRequest object
     */
    override fun getValue(): Any? {
        // Returns the wrapped request itself, possibly null. Callers must cast it to
        // ClientCertRequest.
        return origin
    }

    /**
     * Get accepted public key types
     * 
     * @return Key type array
     */
    override val keyTypes: Array<String?>? get() {
        return origin?.keyTypes
    }
}
