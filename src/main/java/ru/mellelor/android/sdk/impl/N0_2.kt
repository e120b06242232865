/*
 * Two untyped slots, a and b, are reused by several unrelated roles, and each method casts them to
 * what that role needs, so a method only works on an instance whose slots were filled for it. As
 * an OkHttp callback, b holds a cancellable continuation that receives either the response or the
 * failure, and a holds the request used to build timeout errors. In other roles the slots hold a
 * creation thread and a session with a destroyed flag, a concurrent key map with an atomic
 * counter, or a constraint-layout object and an anchor name that d writes into.
 */
package ru.mellelor.android.sdk.impl

import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CancellableContinuationImpl
import androidx.constraintlayout.core.parser.CLString

class N0_2 : okhttp3.Callback {
    @JvmField
    var a: Any? = null

    @JvmField
    var b: Any? = null

    /**
     * Index 0 gives "top" and 1 gives "bottom"; any other index is logged and still falls back to
     * "top". The container and name are later read by d.
     */
    constructor(index: Int, container: androidx.constraintlayout.core.parser.CLObject) {
        this.a = container
        var anchorName = "top"
        if (index != 0) {
            if (index != 1) {
                X0.k.Q("CCL", "horizontalAnchorIndexToAnchorName: Unknown horizontal index")
            } else {
                anchorName = "bottom"
            }
        }
        b = anchorName
    }

    constructor()

    /**
     * The response reaches the continuation only when the call's o flag is false; otherwise
     * nothing resumes it from here.
     */
    override fun onResponse(call: okhttp3.internal.connection.RealCall, response: okhttp3.Response) {
        if (!call.o) {
            (b as CancellableContinuationImpl<Any?>).resumeWith(Result.success(response))
        }
    }

    /**
     * Runs before session actions: it first throws if the caller is not on the thread stored in a,
     * then throws if the session in b reports itself destroyed.
     */
    fun a() {
        val thread = Thread.currentThread()
        val creationThread = this.a as Thread
        if (creationThread !== thread) {
            throw RuntimeException("All Mellelor actions must be invoked from thread on which the session has been created. Created on: " +
                    "$creationThread, current thread: ${Thread.currentThread()}")
        }
        if ((b as A5.H_2).b) {
            throw IllegalStateException("Can't use destroyed session")
        }
    }

    fun c(key: String): Int {
        val map = this.a as ConcurrentHashMap<String, Int>
        val existing = map[key]
        if (existing != null) {
            return existing
        }
        // A miss is rechecked under the map's own lock, so two threads asking for the same new key
        // get one number; with the counter at 5, the first new key gets 5 and the counter moves to
        // 6.
        val intValue = synchronized(map) {
            val current = map[key]
            if (current != null) {
                current
            } else {
                val next = (b as AtomicInteger).getAndIncrement()
                map.putIfAbsent(key, next)
                next
            }
        }
        return intValue
    }

    override fun onFailure(call: okhttp3.internal.connection.RealCall, e: IOException) {
        var error: Throwable = e
        val continuation = this.b as CancellableContinuationImpl<Any?>
        // If the continuation is already in the CancelledContinuation state, the failure is dropped instead of
        // resuming it twice.
        if (CancellableContinuationImpl.g.get(continuation) is kotlinx.coroutines.CancelledContinuation) {
            return
        }
        // A zk.l_2 is unwrapped to its cause when it has one; a timeout whose message mentions
        // "connect" in any case becomes the Bk.Y_2.a error, any other timeout becomes the Bk.Y_2.b
        // error, both built with the request in a.
        if (e is zk.l_2) {
            val cause = e.cause
            if (cause != null) {
                error = cause
            }
        } else if (e is SocketTimeoutException) {
            val message = e.message
            val request = this.a as Fk.e_2
            error = if (message != null && message.contains("connect", true)) {
                Bk.Y_2.a(request, e)
            } else {
                Bk.Y_2.b(request, e)
            }
        }
        continuation.resumeWith(Result.failure(error))
    }

    companion object {
        @JvmStatic
        fun b(list: List<*>): ym.H_2 {
            // An empty list maps to the shared ym.H_2.c instance instead of a new wrapper.
            if (list.isEmpty()) {
                return ym.H_2.c
            }
            return ym.H_2(list)
        }

        // Bit 2 of the mask resets the margin to zero
        @JvmStatic
        fun d(callback: N0_2, anchor: u2.c_2, horizontalOffsetToAnchor: Float, defaultsMask: Int) {
            var margin = horizontalOffsetToAnchor
            if ((defaultsMask and 2) != 0) {
                margin = 0f
            }
            val verticalOffsetToAnchor = 0f
            val index = anchor.b
            var anchorName = "top"
            if (index != 0) {
                if (index != 1) {
                    X0.k.Q("CCL", "horizontalAnchorIndexToAnchorName: Unknown horizontal index")
                } else {
                    anchorName = "bottom"
                }
            }
            // The array holds anchor id, anchor name, margin and 0, and is stored under callback.b
            // in the object in callback.a; index 1, offset 8 and mask value 2 give id, "bottom",
            // 0, 0.
            val array: androidx.constraintlayout.core.parser.CLContainer = androidx.constraintlayout.core.parser.CLArray(CharArray(0))
            array.add(CLString.from(anchor.a.toString()))
            array.add(CLString.from(anchorName))
            array.add(androidx.constraintlayout.core.parser.CLNumber(margin))
            array.add(androidx.constraintlayout.core.parser.CLNumber(verticalOffsetToAnchor))
            (callback.a as androidx.constraintlayout.core.parser.CLObject).put(callback.b as String, array)
        }
    }
}
