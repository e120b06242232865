/*
 * Wraps a named unit of work that runs either a plain lambda or a cleanup pass over a connection
 * pool, chosen by the constructor used. The pool pass counts in-use and idle connections under
 * each connection's lock and picks the longest-idle one. It then returns the nanoseconds left
 * until that connection's idle time reaches pool.a, returns -1 when no connections exist, or
 * evicts that connection and returns 0.
 */
package net.pelvovan

import oq.h_2
import net.pelvovan.b_2
import app.net.connect.k
import app.net.connect.l_2

class PoolCleanupTask(
    @JvmField val name: String
) {

    @JvmField
    var queue: b_2? = null

    @JvmField
    val cancelable = true

    @JvmField
    var nextRunNanos = -1L

    /**
     * Selects the branch in runOnce: 0 for the lambda constructor, 1 for the pool constructor.
     */
    @JvmField
    var kind = 0

    @JvmField
    var action: Any? = null

    constructor(pool: l_2, name: String) : this(name) {
        kind = 1
        action = pool
    }

    constructor(name: String, action: () -> Unit) : this(name) {
        kind = 0
        this@PoolCleanupTask.action = action
    }

    fun runOnce(): Long {
        when (kind) {
            0 -> {
                val action = action as () -> Unit
                action()
                return -1L
            }

            else -> {
                val pool = action as l_2
                val nowNanos = System.nanoTime()
                var idleConnectionCount = 0
                // Starts at the minimum so the first idle connection always replaces it.
                var longestIdleDurationNs = Long.MIN_VALUE
                var longestIdleConnection: k? = null
                var inUseConnectionCount = 0

                for (c in pool.d) {
                    synchronized(c) {
                        if (pool.a(c, nowNanos) > 0) {
                            // The connection is in use.
                            inUseConnectionCount++
                        } else {
                            idleConnectionCount++
                            val idleDurationNs = nowNanos - c.r
                            if (idleDurationNs > longestIdleDurationNs) {
                                longestIdleConnection = c
                                longestIdleDurationNs = idleDurationNs
                            }
                        }
                    }
                }

                var result = pool.a
                // At most five idle connections are kept within the keep-alive time.
                if (longestIdleDurationNs < result && idleConnectionCount <= 5) {
                    if (idleConnectionCount > 0) {
                        // Example: with pool.a at 300 s in nanoseconds and the longest idle
                        // connection idle for 100 s, the result is the remaining 200 s.
                        result -= longestIdleDurationNs
                    } else if (inUseConnectionCount <= 0) {
                        // No connections, idle or in use.
                        result = -1L
                    }
                } else {
                    // Evict the longest idle connection; its socket is closed outside the lock.
                    val conn = longestIdleConnection!!
                    synchronized(conn) {
                        // Zero is returned whether or not the eviction below goes ahead.
                        result = 0L
                        if (!conn.q.isEmpty()) {
                            return result
                        }
                        // The idle time was computed as nowNanos minus c.r, so this holds only if
                        // conn.r is unchanged since the scan; otherwise the connection is left in
                        // place.
                        if (conn.r + longestIdleDurationNs != nowNanos) {
                            return result
                        }
                        conn.k = true
                        pool.d.remove(conn)
                    }
                    h_2.c(conn.e!!)
                    if (pool.d.isEmpty()) {
                        pool.b.a()
                    }
                }
                return result
            }
        }
    }

    override fun toString(): String {
        return name
    }
}
