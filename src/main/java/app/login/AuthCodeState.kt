/*
 * Holds an auth id together with the instant its code was refreshed.
 */
package app.login

import kotlin.time.Instant

internal class AuthCodeState(
    val authId: String,
    val codeRefreshTime: Instant,
)
