package app.resolver

import zaltafen.sdk.global.analytics.models.AnalyticModels

/**
 * Stand-in for the sign-in SDK's web sign-in analytics (members of the SDK's reporter that the tree's
 * AnalyticsReporter does not hold; the SDK is not served here): each reports the screen's event to the tracker.
 */
fun AnalyticsReporter.nativeWebViewForAuth(
    clientId: String?,
    sessionId: String?,
    deviceId: String?,
    action: String,
    rejectState: String? = null,
    loginState: String? = null,
) {
    tracker.track(
        AnalyticModels.NativeWebViewForAuth(
            channel = deviceId, partnerName = sessionId, sdkVersion = "android_4.2.2", clientId = clientId,
            screenType = rejectState, finalEvent = loginState, eventType = action,
        )
    )
}

fun AnalyticsReporter.nativeWebViewErrorForAuth(clientId: String?, sessionId: String?, deviceId: String?, action: String) {
    tracker.track(
        AnalyticModels.NativeWebViewErrorForAuth(
            channel = deviceId, partnerName = sessionId, sdkVersion = "android_4.2.2", clientId = clientId, eventType = action,
        )
    )
}

/** The partner's banner type of the SDK's settings, which the SDK's sheet shows the app's info for. */
val AuthDependencies.brandBannerType: String?
    get() = settings.brandBannerType
