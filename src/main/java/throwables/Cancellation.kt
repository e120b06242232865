package throwables

import kotlinx.coroutines.CancellationException

/** For `app/cards/CardErrorCoroutine.kt`: whether the failure is a cancelled coroutine rather than an error. */
fun Throwable.isCancellation(): Boolean = this is CancellationException
