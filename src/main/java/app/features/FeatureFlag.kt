package app.features

import kotlin.reflect.KClass

// For app/selvirex/SelviRexChecker.kt: the app's switchable features it asks the properties about
// (PUSH_INIT: the push-permission prompt), each with the value that stands while no remote configuration says
// otherwise, and the type of a remote property's value, by which the checker finds its key's default.
enum class FeatureFlag(override val defaultValue: Boolean) : app.featureflags.Feature {
    PUSH_INIT(false),
    // Sign-in through a bank (app/login/LoginScreenViewModel's bank buttons).
    IS_ALFA_AUTH_ENABLED(false),
    IS_TINKOFF_AUTH_ENABLED(false),
    IS_SBER_AUTH_ENABLED(false),
    // The sign-in's pages in the certificate-checking web view rather than the plain one (app/login/OpenUrlCoroutine).
    IS_CERT_WEB_VIEW(false),
    // The order's documents (mappers.OrderAction kind 22, the order info screen's content).
    USE_FZ_283_DOCUMENTS_IN_ORDER(false),
    // The bottom bar's video-feed tab in the search tab's place (app/tabs/BottomNavBar's isVideoFeedEnabledFlow).
    TABBAR_VIDEO_FEED(false),
    // Reporting the pushes whose status may not have reached the server (app/push/PushStatusChecker).
    CHECK_SENDING_PUSH_STATUSES(false);

    override val key get() = name
    override val isOnlyLocalFeature get() = false
    override val isAuthorized get() = false
}

/** Whether [flag] is on: switched on in the remote app properties ([AppProperties.switches]), else [flag]'s default. */
fun TimeoutHolder.isEnabled(flag: FeatureFlag): Boolean =
    (this as? AppProperties)?.switches?.isEnabled(flag.key) == true || flag.defaultValue

val PropertyKey.type: KClass<*> get() = defaultValue::class
