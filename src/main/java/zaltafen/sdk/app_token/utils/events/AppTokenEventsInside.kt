/*
 * Sealed set of singleton SIDEvents, separate from AppTokenEvents, so a value of one type never
 * matches a case of the other without explicit conversion.
 */
package zaltafen.sdk.app_token.utils.events

import zaltafen.sdk.global.utils.events.SIDEvents

internal sealed interface AppTokenEventsInside : SIDEvents {
    data object IsValid : AppTokenEventsInside
    data object HasExpire : AppTokenEventsInside
    data object IsNotValid : AppTokenEventsInside
    data object IsEmpty : AppTokenEventsInside
    data object WasUpdated : AppTokenEventsInside
    data object UpdateWasNotSuccessfully : AppTokenEventsInside

    /**
     * These five share names with AppTokenEvents values, as do IsValid and HasExpire above; the
     * other four above have no namesake there.
     */
    data object Success : AppTokenEventsInside
    data object RequireRelogin : AppTokenEventsInside
    data object LinkIsNotValid : AppTokenEventsInside
    data object ServiceNotAvailable : AppTokenEventsInside
    data object ServiceError : AppTokenEventsInside
}
