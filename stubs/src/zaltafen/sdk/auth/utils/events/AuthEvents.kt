package zaltafen.sdk.auth.utils.events

import zaltafen.sdk.global.utils.events.SIDEvents

/** Stand-in for the sign-in SDK's sign-in events (the SDK is not served here): the ones its screens fire. */
sealed interface AuthEvents : SIDEvents {
    /** The web sign-in's page was rejected. */
    data object WebViewReject : AuthEvents
}
