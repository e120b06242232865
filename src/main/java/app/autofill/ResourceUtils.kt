/*
 * Groups unrelated static helpers: a Compose theme lookup, string and builder concatenation, a
 * Dagger provider factory, a five-value check and a type-dispatching close. The helpers share no
 * state and may be called in any order, except that subscribeTo leaves a replace group open on its
 * composer.
 */
package app.autofill

import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import app.designsystem.ValvotraTheme
import app.designsystem.SpacerDimens
import app.dispatch.KeyboardEventLog
import dagger.internal.DoubleCheck
import holders.TaggedHolder
import providers.SwitchingProvider
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import androidx.compose.runtime.Composer

object ResourceUtils {

    fun subscribeTo(
        composer: Composer,
        key: Int,
        themeComposer: Composer
    ): SpacerDimens {
        // Opens a replace group on composer without closing it, so the caller must call
        // endReplaceGroup on the same composer or the composition groups become unbalanced.
        composer.startReplaceGroup(key)
        return ValvotraTheme.currentDimens(themeComposer).space
    }

    fun getFromEnd(
        i: Int,
        list: ArrayList<*>
    ): Any? {
        // Counts from the end, one-based: for a list of size 4, i = 1 reads index 3, the last
        // item, while i = 0 reads index 4 and throws IndexOutOfBoundsException, as does any i
        // above the size.
        return list[list.size - i]
    }

    @JvmStatic
    fun appendInt(
        i: Int,
        str: String
    ): String {
        // Appends the decimal form of i, so appendInt(5, "id") returns "id5".
        return StringBuilder(str).append(i).toString()
    }

    @JvmStatic
    fun concat(
        str: String,
        typeArgument: String
    ): String {
        return str + typeArgument
    }

    fun appendClassName(factory: kotlin.jvm.internal.ReflectionFactory, c: Class<*>, builder: StringBuilder): String {
        // Appends the KClass that factory makes for c, then returns the builder's whole contents,
        // including any text already in it.
        builder.append(factory.getOrCreateKotlinClass(c))
        return builder.toString()
    }

    @JvmStatic
    fun startBuilder(
        typeArgument: String
    ): StringBuilder {
        return StringBuilder().append(typeArgument)
    }

    fun concatBuilder(
        str: String,
        typeArgument: String
    ): StringBuilder {
        return StringBuilder().append(str).append(typeArgument)
    }

    @JvmStatic
    fun joinFive(
        str0: String,
        str1: String,
        str2: String,
        str3: String,
        str4: String
    ): StringBuilder {
        return StringBuilder(str0).append(str1).append(str2).append(str3).append(str4)
    }

    /**
     * DoubleCheck makes the returned provider create its value once and hand back that same
     * instance on later calls.
     */
    fun provider(graph: TaggedHolder, index: Int) = DoubleCheck.provider(SwitchingProvider(graph, index, 13))

    fun requireValid(i: Int, i2: Int, i3: Int, i4: Int, i5: Int) {
        // Passes the five values to KeyboardEventLog.check one after another, in argument order.
        KeyboardEventLog.check(i)
        KeyboardEventLog.check(i2)
        KeyboardEventLog.check(i3)
        KeyboardEventLog.check(i4)
        KeyboardEventLog.check(i5)
    }

    /**
     * Closes or releases [obj] according to its type. An executor other than the common pool
     * is shut down and awaited; an interrupt during the wait forces shutdownNow and is
     * re-raised on the current thread afterwards. Any other type throws
     * [IllegalArgumentException].
     *
     * @param obj The object to close
     */
    fun closeQuietly(obj: AutoCloseable?) {
        when (obj) {
            null -> Unit

            is AutoCloseable -> obj.close()

            is ExecutorService ->
                ((obj != ForkJoinPool.commonPool()) && !obj.isTerminated()).also { shutdownIfNotCommonPool ->
                    if (shutdownIfNotCommonPool) {
                        obj.shutdown()
                        var interrupted = false
                        var terminated = false
                        // Each wait lasts up to one day, and the loop keeps waiting until the
                        // executor reports termination; shutdownNow is called only on the first
                        // interrupt.
                        while (!terminated) {
                            try {
                                terminated = obj.awaitTermination(1L, TimeUnit.DAYS)
                            } catch (e: InterruptedException) {
                                if (!interrupted) {
                                    obj.shutdownNow()
                                    interrupted = true
                                }
                            }
                        }
                        if (interrupted) {
                            Thread.currentThread().interrupt()
                        }
                    }
                }

            is TypedArray -> obj.recycle()

            is MediaMetadataRetriever -> obj.release()

            is MediaDrm -> obj.release()

            else -> throw IllegalArgumentException()
        }
    }

}
