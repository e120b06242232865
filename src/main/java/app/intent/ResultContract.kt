/*
 * Turns an input into an Intent to launch, and turns a result code and returned Intent into
 * output; fallback defaults to null.
 */
package app.intent

import contract.ResultFallback
import android.content.Context
import android.content.Intent

abstract class ResultContract<in Input, out Output> {
    abstract fun createIntent(context: Context, input: Input): Intent
    abstract fun parseResult(resultCode: Int, intent: Intent?): Output
    open fun fallback(context: Context, input: Input): ResultFallback<Output>? = null
}
