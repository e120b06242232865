package throwables

import kotlinx.coroutines.CancellationException

/** Gap filled for `app/cards/CardErrorCoroutine.kt`: whether the failure is a cancelled coroutine rather than an error. */
fun Throwable.isCancellation(): Boolean = this is CancellationException
