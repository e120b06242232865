/*
 * Runs a suspend block with hand-built try/catch/finally, so finallyBlock runs exactly once on
 * each path, even when catchBlock throws, before that exception propagates.
 */
package app.coroutine.guard

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

public suspend inline fun CoroutineScope.guarded(
  tryBlock: suspend CoroutineScope.() -> Unit,
  catchBlock: suspend (Throwable) -> Unit,
  finallyBlock: suspend () -> Unit
) {
  try {
    tryBlock.invoke(this)
  } catch (e: CancellationException) { // cancellation skips catchBlock but still runs finallyBlock
    finallyBlock()
    throw e
  } catch (e: Throwable) {
    try {
      catchBlock.invoke(e)
    } catch (e2: Throwable) {
      finallyBlock()
      throw e2
    }
    finallyBlock()
    // The error is swallowed once catchBlock returns normally.
    return
  }
  finallyBlock()
}
