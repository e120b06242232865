package app.deeplink

/** A link that arrived as the push extra "deep_link"; only these carry analytics data. */
object InternalSource : PushPayloadMarker

/** A link whose intent data has the host "https". */
object HttpsSource : PushPayloadMarker

/** A link in the app's own scheme. */
object CustomSchemeSource : PushPayloadMarker

/** Any other link in the intent data. */
object ExternalSource : PushPayloadMarker
