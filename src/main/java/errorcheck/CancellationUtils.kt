package errorcheck

import java.util.concurrent.CancellationException

/**
 * Gap filled for `app/webview3/CloseResultJob.kt`: the cancellation among an error's causes (the error itself first),
 * none when the error was no cancellation.
 */
object CancellationUtils {
    fun findCause(error: Throwable?): CancellationException? =
        generateSequence(error) { it.cause }.firstOrNull { it is CancellationException } as CancellationException?
}
