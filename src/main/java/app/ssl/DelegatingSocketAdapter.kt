/*
 * Adapts OkHttp's SocketAdapter interface to a factory that builds the real adapter from the first
 * socket it matches, then forwards protocol selection and TLS extension setup to that adapter.
 */
package app.ssl

import okhttp3.Protocol
import okhttp3.internal.platform.android.SocketAdapter
import javax.net.ssl.SSLSocket

class DelegatingSocketAdapter(
    private val socketAdapterFactory: SocketAdapterFactory
) : SocketAdapter {

    /**
     * The delegate is set once and never replaced, so every later socket uses the adapter built
     * for the first match.
     */
    private var delegate: SocketAdapter? = null

    // Creates the delegate lazily from the first socket the factory accepts.
    @Synchronized
    private fun initDelegate(socket: SSLSocket): SocketAdapter? {
        // Synchronized so that concurrent first calls build only one delegate. A non-matching
        // socket seen before any match leaves the delegate null, which makes both forwarding calls
        // no-ops.
        if (delegate == null && socketAdapterFactory.matchesSocket(socket)) {
            delegate = socketAdapterFactory.createAdapter(socket)
        }
        return delegate
    }

    override fun isSupported(): Boolean {
        return true
    }

    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return socketAdapterFactory.matchesSocket(sslSocket)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return initDelegate(sslSocket)?.getSelectedProtocol(sslSocket)
    }

    override fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<@JvmSuppressWildcards Protocol>) {
        initDelegate(sslSocket)?.configureTlsExtensions(sslSocket, hostname, protocols)
    }

    interface SocketAdapterFactory {
        fun matchesSocket(sslSocket: SSLSocket): Boolean

        fun createAdapter(sslSocket: SSLSocket): SocketAdapter
    }
}
