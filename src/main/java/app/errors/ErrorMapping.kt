package app.errors

import app.error.BaseIOException
import errors.toBaseIOException

/** For `LifecycleStartHandler`'s error event: a failure as the app's error and as its analytics label. */
object ErrorMapping {
    fun toErrorInfo(error: Throwable): BaseIOException = error.toBaseIOException()

    fun toAnalyticsValue(info: BaseIOException): String = info.javaClass.simpleName
}
