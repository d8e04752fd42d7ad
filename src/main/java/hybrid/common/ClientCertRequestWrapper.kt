/*
 * Forwards each member of HybridClientCertRequest that it overrides to the wrapped delegate,
 * unchanged. It holds no state of its own, so each property read shows the delegate at that
 * moment.
 */
package hybrid.common

import android.content.Context
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

/**
 * A proxy for [HybridClientCertRequest].
 */
class ClientCertRequestWrapper(
    /**
     * The delegate object all calls to the wrapper are delegated to.
     */
    private val delegate: HybridClientCertRequest,
    context: Context
) : HybridClientCertRequest {
    override fun cancel() {
        delegate.cancel()
    }

    override fun ignore() {
        delegate.ignore()
    }

    override val host: String?
        get() = delegate.host

    /**
     * Passes the key and certificate array on as given, nulls included, with no checks.
     */
    override fun proceed(key: PrivateKey?, certificates: Array<X509Certificate?>?) {
        delegate.proceed(key, certificates)
    }

    override val principals: Array<Principal?>?
        get() = delegate.principals

    override val port: Int
        get() = delegate.port

    override fun getValue(): Any? = delegate.getValue()

    override val keyTypes: Array<String?>?
        get() = delegate.keyTypes
}
