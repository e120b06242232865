/*
 * Translates internal token events into public AppTokenEvents and passes each one to onEvent as it
 * is emitted. Several internal states collapse into a single public value, so listeners cannot
 * tell them apart.
 */
package app.token

import kotlinx.coroutines.flow.FlowCollector

import zaltafen.sdk.app_token.utils.events.AppTokenEvents
import zaltafen.sdk.app_token.utils.events.AppTokenEventsInside

internal class AppTokenEventMapper(
    private val onEvent: (AppTokenEvents) -> Unit,
) : FlowCollector<AppTokenEventsInside> {

    override suspend fun emit(value: AppTokenEventsInside) {
        onEvent(
            when (value) {
                AppTokenEventsInside.HasExpire -> AppTokenEvents.HasExpire
                AppTokenEventsInside.IsValid -> AppTokenEvents.IsValid
                AppTokenEventsInside.LinkIsNotValid -> AppTokenEvents.LinkIsNotValid
                AppTokenEventsInside.RequireRelogin -> AppTokenEvents.RequireRelogin
                AppTokenEventsInside.ServiceError -> AppTokenEvents.ServiceError
                AppTokenEventsInside.Success, AppTokenEventsInside.WasUpdated -> {
                    AppTokenEvents.Success
                }

                // An invalid token reaches listeners as ServiceError.
                AppTokenEventsInside.IsNotValid -> AppTokenEvents.ServiceError

                // An empty token, a failed update and an unavailable service all surface as
                // ServiceNotAvailable.
                AppTokenEventsInside.IsEmpty,
                AppTokenEventsInside.UpdateWasNotSuccessfully,
                AppTokenEventsInside.ServiceNotAvailable,
                -> AppTokenEvents.ServiceNotAvailable
            },
        )
    }
}
