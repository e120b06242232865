package app.logging

import timber.log.Timber

/**
 * For `app/galvetec/ButtonClickHandler.kt` (`Timber.logWithParams(message, args, params)`): a warning with
 * the named values that explain it.
 */
fun Timber.Forest.logWithParams(message: String, args: Array<Any?>, params: Map<String, Any?>) {
    w("$message $params", *args)
}
