/*
 * Sends Koin log messages to Android logging under a fixed tag when kind is 0: DEBUG and INFO go
 * to Log.d and Log.i, and WARNING and ERROR go through ErrorMapper.
 */
package app.logging

import android.util.Log
import app.domain.BaseUseCase
import app.error.ErrorMapper
import org.koin.core.logger.Level

class AndroidKoinLogger(
    level: Level,
    private val kind: Int,
) : BaseUseCase(level) {

    override fun log(
        level: Level,
        msg: String,
    ) {
        when (kind) {
            0 -> {
                val tag = "[Koin]"
                // Any other level also falls through to ErrorMapper.error.
                when (level) {
                    Level.DEBUG -> Log.d(tag, msg)
                    Level.INFO -> Log.i(tag, msg)
                    Level.WARNING -> ErrorMapper.warning(tag, msg)
                    Level.ERROR -> ErrorMapper.error(tag, msg)
                    else -> ErrorMapper.error(tag, msg)
                }
            }
            // any other kind discards the message
            else -> Unit
        }
    }
}
