package app.push

/** Where a push came from: the app's backend, Firebase messaging, or unknown. */
enum class PushSource {
    FCM,
    BACKEND,
    UNKNOWN,
}
