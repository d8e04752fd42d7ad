package hybrid.common

import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

/**
 * A request for a client certificate.
 */
interface HybridClientCertRequest : ValueSupplier {
    /**
     * Returns the acceptable types of asymmetric keys (can be nullable).
     */
    val keyTypes: Array<String?>?

    /**
     * Returns the acceptable certificate issuers (can be nullable).
     */
    val principals: Array<Principal?>?

    /**
     * Returns the host name of the server requesting the certificate.
     */
    val host: String?

    /**
     * Returns the port number of the server requesting the certificate.
     */
    val port: Int

    /**
     * Ignores the request.
     */
    fun ignore()

    /**
     * Proceeds with the given private key and client certificate chain.
     */
    fun proceed(privateKey: PrivateKey?, chain: Array<X509Certificate?>?)

    /**
     * Cancels this request.
     */
    fun cancel()
}
