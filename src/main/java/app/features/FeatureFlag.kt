package app.features

import kotlin.reflect.KClass

// Gap filled for app/selvirex/SelviRexChecker.kt: the app's switchable features it asks the properties about
// (PUSH_INIT: the push-permission prompt), each with the value that stands while no remote configuration says
// otherwise, and the type of a remote property's value, by which the checker finds its key's default.
enum class FeatureFlag(val defaultValue: Boolean) {
    PUSH_INIT(false),
    // Sign-in through a bank (app/login/LoginScreenViewModel's bank buttons).
    IS_ALFA_AUTH_ENABLED(false),
    IS_TINKOFF_AUTH_ENABLED(false),
    IS_SBER_AUTH_ENABLED(false),
}

/** Whether [flag] is on; the build loads no remote configuration into the app's properties, so it is [flag]'s default. */
fun TimeoutHolder.isEnabled(flag: FeatureFlag): Boolean = flag.defaultValue

val PropertyKey.type: KClass<*> get() = defaultValue::class
