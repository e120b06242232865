package errorcheck

import java.util.concurrent.CancellationException
import retrofit2.HttpException

/**
 * For `app/webview3/CloseResultJob.kt` and `WebStateCollector.kt`: the cancellation among an error's causes
 * (the error itself first), none when the error was no cancellation; whether the server ended the client's session.
 */
object CancellationUtils {
    fun requiresSessionReset(error: Throwable?): Boolean =
        generateSequence(error) { it.cause }.any { it is HttpException && it.code() == 401 }

    fun findCause(error: Throwable?): CancellationException? =
        generateSequence(error) { it.cause }.firstOrNull { it is CancellationException } as CancellationException?

    /** The form `app/loyalty2/BuyOptionJobCoroutine.kt` calls: whether a cancellation is among the error's causes. */
    fun isCancellation(error: Throwable?): Boolean = findCause(error) != null
}
