/*
 * Holds an optional buffered source, a scope and a listener factory, and hands the source out
 * through getTransport until close is called. Both methods lock the instance, so close and
 * getTransport never interleave; close sets the flag and shuts the source quietly, ignoring
 * errors.
 */
package app.session

import okio.BufferedSource
import Xq.d_2
import coil.util.closeQuietly

class SessionConnection(
    transportFactory: BufferedSource?,
    sessionListenerFactory: () -> Any?,
    scope: d_2,
) : ComposerImpl() {

    @JvmField
    var closed = false

    @JvmField
    val transport: BufferedSource? = transportFactory

    @JvmField
    val sessionListener = sessionListenerFactory

    @JvmField
    val scope: d_2 = scope

    override fun getScope(): d_2 = scope

    @Synchronized
    override fun getTransport(): BufferedSource {
        // Once close has run, every later call fails here, although transport still refers to the
        // closed source.
        if (closed) throw IllegalStateException("closed")
        val current = transport
        if (current == null) {
            // There is no file to fall back to, so this always fails.
            val fileSystem = okio.FileSystem.SYSTEM
            fileSystem.source(null!!)
        }
        return current!!
    }

    @Synchronized
    override fun close() {
        closed = true
        val t = transport
        if (t != null) t.closeQuietly()
    }
}
