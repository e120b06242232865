package app.session

import Bq.m_2
import Xq.d_2

class SessionConnection(
    transportFactory: m_2?,
    sessionListenerFactory: () -> Any?,
    scope: d_2,
) : ComposerImpl() {

    @JvmField
    var closed = false

    @JvmField
    val transport: m_2? = transportFactory

    @JvmField
    val sessionListener = sessionListenerFactory

    @JvmField
    val scope: d_2 = scope

    override fun getScope(): d_2 = scope

    @Synchronized
    override fun getTransport(): m_2 {
        // Once close() has run, every later call fails, even when a transport exists.
        if (closed) throw IllegalStateException("closed")
        val current = transport
        if (current == null) {
            // There is no file to fall back to, so this always fails.
            val fileSystem = Bq.q.a
            fileSystem.w(null!!)
        }
        return current!!
    }

    @Synchronized
    override fun close() {
        // Set before the transport is released so that a concurrent getTransport, which waits on
        // the same lock, sees the closed state.
        closed = true
        val t = transport
        if (t != null) d6.g_2.a(t)
    }
}
