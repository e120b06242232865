/*
 * Closed set of singleton event values that also count as SIDEvents, so a `when` over
 * AppTokenEvents can be exhaustive with no else branch.
 */
package zaltafen.sdk.app_token.utils.events

import zaltafen.sdk.global.utils.events.SIDEvents

internal sealed interface AppTokenEvents : SIDEvents {
    data object IsValid : AppTokenEvents
    data object HasExpire : AppTokenEvents
    data object RequireRelogin : AppTokenEvents
    data object LinkIsNotValid : AppTokenEvents
    data object Success : AppTokenEvents
    data object ServiceNotAvailable : AppTokenEvents
    data object ServiceError : AppTokenEvents
}
