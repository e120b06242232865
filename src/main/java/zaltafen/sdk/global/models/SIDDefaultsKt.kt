/*
 * Supplies the Context the SDK uses, resolved lazily from the root scope of the registry held by a
 * container.
 */
package zaltafen.sdk.global.models

import android.content.Context
import app.flags.FeatureFlags
import io.sentry.config.a_2
import app.scope2.ScopeRegistry

/**
 * Synchronized lazy: computed once across threads; a throw leaves it unset, so the next access
 * retries.
 */
private val contextDelegate = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    // With this flag on, every access throws.
    if (FeatureFlags.RESTRICT_RELOADING_SDK_SCOPE) {
        throw IllegalStateException(
            "Используйте SID.Initializer.initialize(application: Application, clientId: String) " +
                    "для инициализации библиотеки, прежде чем использовать методы."
        )
    }

    val container = a_2.n()

    if (container == null) {
        throw IllegalStateException(
            "Класс ${Context::class.java} не инициализирован.}"
        )
    }
    return@lazy (container.primary as ScopeRegistry).rootScope.resolve(null, null, Context::class)
}

@PublishedApi
internal val context: Context
    get() = contextDelegate.value as Context
