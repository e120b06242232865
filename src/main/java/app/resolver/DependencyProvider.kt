/*
 * Maps a small integer index to one dependency and returns it when the provider is invoked as a
 * no-argument function. The companion holds eleven shared instances, with indices 0 through 10, so
 * callers choose a dependency by choosing a field rather than passing an index. Each
 * container-backed branch first checks FeatureFlags.isEnabled. It then looks up a module, casts
 * that module's container to Container and resolves the requested class from its scope, passing
 * two null arguments. Indices 3 and 4 skip all of this and build a ReentrantReadWriteLock instead,
 * so they are the only ones that work before setup.
 */
package app.resolver

import account.AccountResolver
import android.content.Context
import binding.BindingResolver
import clickstream.ClickstreamResolver
import app.seller.Container
import app.provider2.DispatcherProvider
import environment.EnvironmentResolver
import app.flags.FeatureFlags
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.jvm.internal.Lambda

class DependencyProvider(
    arity: Int,
    @JvmField val index: Int
) : Lambda<Any>(arity), () -> Any {

    // The index picks which dependency this provider returns.
    override fun invoke(): Any = when (index) {

        0 -> {
            // While the flag is true, this branch throws before touching the container, so the
            // flag must be false for any resolution to happen. The same check repeats in every
            // branch except 3 and 4.
            if (FeatureFlags.isEnabled) {
                throw IllegalStateException(
                    "Используйте SID.Initializer.initialize(application: Application, clientId: String) для инициализации библиотеки, прежде чем использовать методы."
                )
            }
            // A null module means the container is not available yet. The message names the
            // requested class, here Context, so a failure for one dependency can be told apart
            // from the others.
            val module =
                io.sentry.config.a_2.n() ?: throw IllegalStateException(
                    "Класс ${Context::class.java} не инициализирован.}"
                )
            (module.container as Container).scope.resolve(null, null, Context::class)
        }

        1 -> {
            if (FeatureFlags.isEnabled) {
                throw IllegalStateException(
                    "Используйте SID.Initializer.initialize(application: Application, clientId: String) для инициализации библиотеки, прежде чем использовать методы."
                )
            }
            val module =
                io.sentry.config.a_2.n() ?: throw IllegalStateException(
                    "Класс ${LocationReceiver::class.java} не инициализирован.}"
                )
            (module.container as Container).scope.resolve(null, null, LocationReceiver::class)
        }

        2 -> {
            if (FeatureFlags.isEnabled) {
                throw IllegalStateException(
                    "Используйте SID.Initializer.initialize(application: Application, clientId: String) для инициализации библиотеки, прежде чем использовать методы."
                )
            }
            val module =
                io.sentry.config.a_2.n() ?: throw IllegalStateException(
                    "Класс ${CoreResolver::class.java} не инициализирован.}"
                )
            (module.container as Container).scope.resolve(null, null, CoreResolver::class)
        }

        // Builds a new lock on every call, so two invocations of readWriteLockA return two
        // independent locks. A caller that needs one shared lock must keep the first instance it
        // receives.
        3 -> ReentrantReadWriteLock()

        // Works the same way as index 3 but is reached through readWriteLockB. Because every call
        // constructs a new lock, the two fields never hand out the same lock.
        4 -> ReentrantReadWriteLock()

        // Indices 5 through 9 follow the index 0 pattern and each resolves one class: 5
        // AccountResolver, 6 DispatcherProvider, 7 BindingResolver, 8 EnvironmentResolver and 9
        // ClickstreamResolver.
        5 -> {
            if (FeatureFlags.isEnabled) {
                throw IllegalStateException(
                    "Используйте SID.Initializer.initialize(application: Application, clientId: String) для инициализации библиотеки, прежде чем использовать методы."
                )
            }
            val module =
                io.sentry.config.a_2.n() ?: throw IllegalStateException(
                    "Класс ${AccountResolver::class.java} не инициализирован.}"
                )
            (module.container as Container).scope.resolve(null, null, AccountResolver::class)
        }

        6 -> {
            if (FeatureFlags.isEnabled) {
                throw IllegalStateException(
                    "Используйте SID.Initializer.initialize(application: Application, clientId: String) для инициализации библиотеки, прежде чем использовать методы."
                )
            }
            val module =
                io.sentry.config.a_2.n() ?: throw IllegalStateException(
                    "Класс ${DispatcherProvider::class.java} не инициализирован.}"
                )
            (module.container as Container).scope.resolve(null, null, DispatcherProvider::class)
        }

        7 -> {
            if (FeatureFlags.isEnabled) {
                throw IllegalStateException(
                    "Используйте SID.Initializer.initialize(application: Application, clientId: String) для инициализации библиотеки, прежде чем использовать методы."
                )
            }
            val module =
                io.sentry.config.a_2.n() ?: throw IllegalStateException(
                    "Класс ${BindingResolver::class.java} не инициализирован.}"
                )
            (module.container as Container).scope.resolve(null, null, BindingResolver::class)
        }

        8 -> {
            if (FeatureFlags.isEnabled) {
                throw IllegalStateException(
                    "Используйте SID.Initializer.initialize(application: Application, clientId: String) для инициализации библиотеки, прежде чем использовать методы."
                )
            }
            val module =
                io.sentry.config.a_2.n() ?: throw IllegalStateException(
                    "Класс ${EnvironmentResolver::class.java} не инициализирован.}"
                )
            (module.container as Container).scope.resolve(null, null, EnvironmentResolver::class)
        }

        9 -> {
            if (FeatureFlags.isEnabled) {
                throw IllegalStateException(
                    "Используйте SID.Initializer.initialize(application: Application, clientId: String) для инициализации библиотеки, прежде чем использовать методы."
                )
            }
            val module =
                io.sentry.config.a_2.n() ?: throw IllegalStateException(
                    "Класс ${ClickstreamResolver::class.java} не инициализирован.}"
                )
            (module.container as Container).scope.resolve(null, null, ClickstreamResolver::class)
        }

        else -> {
            // Any index outside 0 to 9 lands here, including defaultResolver's 10. It resolves
            // LocationReceiver exactly as index 1 does, with the same flag check and the same
            // null-module failure.
            if (FeatureFlags.isEnabled) {
                throw IllegalStateException(
                    "Используйте SID.Initializer.initialize(application: Application, clientId: String) для инициализации библиотеки, прежде чем использовать методы."
                )
            }
            val module =
                io.sentry.config.a_2.n() ?: throw IllegalStateException(
                    "Класс ${LocationReceiver::class.java} не инициализирован.}"
                )
            (module.container as Container).scope.resolve(null, null, LocationReceiver::class)
        }
    }

    /**
     * Each provider is created once when the companion initializes, so every caller of a given
     * field reuses the same provider object. What that object returns depends on the branch: the
     * container scope for most indices, and a newly built lock for 3 and 4.
     */
    companion object {

        /**
         * The first constructor argument is the arity for Lambda and the second is the index, so
         * this instance takes branch 0 and resolves Context.
         */
        @JvmField
        val contextResolver: DependencyProvider = DependencyProvider(0, 0)

        @JvmField
        val locationReceiverResolver: DependencyProvider = DependencyProvider(0, 1)

        @JvmField
        val coreResolver: DependencyProvider = DependencyProvider(0, 2)

        @JvmField
        val readWriteLockA: DependencyProvider = DependencyProvider(0, 3)

        @JvmField
        val readWriteLockB: DependencyProvider = DependencyProvider(0, 4)

        @JvmField
        val accountResolver: DependencyProvider = DependencyProvider(0, 5)

        @JvmField
        val dispatcherProvider: DependencyProvider = DependencyProvider(0, 6)

        @JvmField
        val bindingResolver: DependencyProvider = DependencyProvider(0, 7)

        @JvmField
        val environmentResolver: DependencyProvider = DependencyProvider(0, 8)

        @JvmField
        val clickstreamResolver: DependencyProvider = DependencyProvider(0, 9)

        /**
         * Index 10 has no branch of its own and falls through to else, so this provider resolves
         * LocationReceiver just like locationReceiverResolver.
         */
        @JvmField
        val defaultResolver: DependencyProvider = DependencyProvider(0, 10)
    }
}
