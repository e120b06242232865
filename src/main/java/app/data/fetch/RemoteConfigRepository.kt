/*
 * Gates remote config reads on the fetch outcome: resultState starts as Loading until a listener
 * publishes a result, and getParsedConfig waits up to a timeout for it. Whatever arrives, and even
 * on timeout, it still parses the value for the key, logging a warning only when the fetch has not
 * succeeded. The parse is timed with ParseTrace, and any exception becomes a null result.
 */
package app.data.fetch

import app.crypto.keys.RemoteConfigClient
import app.errors.ErrorScope
import app.errors.ParseTrace
import app.profile.ui.parseValue
import app.state2.Loading
import app.state2.Ready
import app.state2.Resource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import java.time.Instant
import kotlin.time.Duration
import timber.log.Timber
import kotlin.time.toKotlinInstant

/**
 * Waits for the remote config fetch result and parses config values by key.
 */
class RemoteConfigRepository(
    val remoteConfig: RemoteConfigClient,
) {
    val resultState = MutableStateFlow<Resource<*>>(Loading)

    suspend fun <T> getParsedConfig(
        key: String,
        defaultRemoteTimeout: Duration,
        fromFirebase: (String) -> T
    ): T? {
        // Null when the fetch result does not arrive in time
        val configStatus = withTimeoutOrNull(defaultRemoteTimeout) {
            // Returns at once if resultState already holds a non-Loading value, because a
            // StateFlow emits its current value first.
            resultState.filter { it !is Loading }.first()
        }

        try {
            // Warns on timeout (null), on Ready(false) and on any non-Ready result such as a
            // failure; only Ready(true) skips the warning.
            if (configStatus == null || !(if (configStatus is Ready<*>) configStatus.data as Boolean else false)) {
                val lastFetchedDateTime = remoteConfig.info()
                    .fetchTimeMillis
                    .let(Instant::ofEpochMilli)
                    .let(java.time.Instant::toKotlinInstant)
                val lastFetchStatus = remoteConfig.info().lastFetchStatus
                Timber.w(buildString {
                    append("Remote config: Remote configs is not yet loaded from server. ")
                    append("Previous loaded remote configs or default configs will tried to use by key=$key.")
                    append(" lastFetchedDateTime=$lastFetchedDateTime")
                    append(" lastFetchStatus=$lastFetchStatus")
                })
            }
            val parseTrace = ParseTrace(ErrorScope, "convertFRCStringToJson")

            return remoteConfig.parseValue(key, fromFirebase)
                .also {
                    parseTrace.stop()
                    Timber.d("Remote config: key=$key get value and parse json $parseTrace ")
                }

        } catch (ex: Exception) {
            Timber.e(ex, "Remote config: Cannot parse remote json config by key=$key")
            // Any exception, whether from info() or from parsing, yields null instead of
            // propagating.
            return null
        }
    }

    companion object
}
