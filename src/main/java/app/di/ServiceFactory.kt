/*
 * Holds a set of stored lambdas that either build a new object, touch a singleton so that it gets
 * initialized, or look up a typed service in a shared registry. Most resolvers run the same gate.
 * If FeatureFlags.isEnabled() is true they throw and ask the caller to initialize the library
 * first. Otherwise they take the instance from a_2.n(), throw with the requested class in the
 * message if that is null, cast its holder to Registry and ask its root for the type with two null
 * arguments and the KClass. Nothing runs until a lambda is invoked, and each call repeats its
 * gate, lookup or construction from scratch.
 */
package app.di

import android.content.Context
import android.os.HandlerThread
import app.auth.AuthClient
import app.block.BlockHandler
import app.config.ConfigFactory
import app.context.AppContextHolder
import app.defaults.ConfigDefaults
import app.elk.AppStateSource
import app.events.ActionEvent
import app.flags.FeatureFlags
import app.handler.TimerHandler
import app.module.ModuleBuilder
import app.profile.ProfileProvider
import app.provider2.DispatcherProvider
import app.registry.Registry
import app.sink.EventSink
import app.sso.SsoTokenService
import app.startup.CoroutineErrorHandler
import app.state.AppStateStore
import app.theme.ThemeProvider
import app.timer.TimerHolder
import app.token.TokenRepository
import io.sentry.config.a_2
import java.util.concurrent.locks.ReentrantReadWriteLock
import zaltafen.sdk.global.models.StandName
import sso.launch.SsoLinkLauncher
import kotlinx.serialization.internal.createSimpleEnumSerializer

/**
 * Has no members of its own; everything lives in the companion so callers reach the lambdas
 * without an instance.
 */
internal class ServiceFactory {
    companion object {
        /**
         * Calling it has no side effect and always yields Unit.
         */
        val unitValue = { Unit }
        /**
         * Resolves AppStateSource; its body is identical to resolveUnValue's, so both give
         * whatever the registry returns for that type.
         */
        val resolveUnGlobal = {
            if (FeatureFlags.isEnabled()) {
                // The message tells the caller to run the library's initialize call with an
                // application and client id before using any methods.
                throw IllegalStateException("Используйте SID.Initializer.initialize(application: Application, clientId: String) для инициализации библиотеки, прежде чем использовать методы.")
            } else {
                // A null result throws IllegalStateException built by ConfigFactory.buildMessage
                // from a prefix, the class and a suffix; a holder that is not a Registry makes the
                // cast throw ClassCastException instead.
                val instance = a_2.n()
                    ?: throw IllegalStateException(ConfigFactory.buildMessage("Класс ", AppStateSource::class.java, " не инициализирован.}"))
                (instance.holder as Registry).root.get<AppStateSource>(null, null, AppStateSource::class)
            }
        }
        /**
         * Resolves Context through the same gate; resolveContextSingleton, resolveContextLazy and
         * resolveContextBinding have the same body.
         */
        val resolveContextService = {
            if (FeatureFlags.isEnabled()) {
                throw IllegalStateException("Используйте SID.Initializer.initialize(application: Application, clientId: String) для инициализации библиотеки, прежде чем использовать методы.")
            } else {
                val instance = a_2.n()
                    ?: throw IllegalStateException(ConfigFactory.buildMessage("Класс ", Context::class.java, " не инициализирован.}"))
                (instance.holder as Registry).root.get<Context>(null, null, Context::class)
            }
        }

        /**
         * Naming the ConfigDefaults object makes Kotlin run its initializer on first access; later
         * calls only return Unit.
         */
        val unitHolder = {
            ConfigDefaults // Инициализация объекта
            Unit
        }

        /**
         * Resolves AppStateStore through the shared gate and registry lookup.
         */
        val resolveLnService = {
            if (FeatureFlags.isEnabled()) {
                throw IllegalStateException("Используйте SID.Initializer.initialize(application: Application, clientId: String) для инициализации библиотеки, прежде чем использовать методы.")
            } else {
                val instance = a_2.n()
                    ?: throw IllegalStateException(ConfigFactory.buildMessage("Класс ", AppStateStore::class.java, " не инициализирован.}"))
                (instance.holder as Registry).root.get<AppStateStore>(null, null, AppStateStore::class)
            }
        }

        /**
         * Each call returns a new ModuleBuilder, the same as newOqSecond, so no builder state is
         * shared between the two.
         */
        val newOqFirst = {
            ModuleBuilder()
        }

        /**
         * Each call makes a separate lock, so two callers only exclude each other if they share
         * the one returned object.
         */
        val newReadWriteLock = {
            ReentrantReadWriteLock()
        }

        /**
         * Reads TimerHolder.timerLazy and discards it, then starts a new thread named "Timer
         * thread" on each call. Taking looper after start() returns its prepared looper, so the
         * TimerHandler runs its messages on that thread. The thread keeps running after the lambda
         * returns, so stopping it is up to whoever holds the handler.
         */
        val newTimerHandler = {
            TimerHolder.timerLazy
            val timerThread = HandlerThread("Timer thread")
            timerThread.start()
            val looper = timerThread.looper
            TimerHandler(looper)
        }

        /**
         * Resolves AuthClient through the shared gate and registry lookup.
         */
        val resolveBoService = {
            if (FeatureFlags.isEnabled()) {
                throw IllegalStateException("Используйте SID.Initializer.initialize(application: Application, clientId: String) для инициализации библиотеки, прежде чем использовать методы.")
            } else {
                val instance = a_2.n()
                    ?: throw IllegalStateException(ConfigFactory.buildMessage("Класс ", AuthClient::class.java, " не инициализирован.}"))
                (instance.holder as Registry).root.get<AuthClient>(null, null, AuthClient::class)
            }
        }

        /**
         * Resolves DispatcherProvider through the shared gate and registry lookup.
         */
        val resolveBoBoService = {
            if (FeatureFlags.isEnabled()) {
                throw IllegalStateException("Используйте SID.Initializer.initialize(application: Application, clientId: String) для инициализации библиотеки, прежде чем использовать методы.")
            } else {
                val instance = a_2.n()
                    ?: throw IllegalStateException(ConfigFactory.buildMessage("Класс ", DispatcherProvider::class.java, " не инициализирован.}"))
                (instance.holder as Registry).root.get<DispatcherProvider>(null, null, DispatcherProvider::class)
            }
        }

        /**
         * Resolves ThemeProvider through the shared gate and registry lookup.
         */
        val resolveSService = {
            if (FeatureFlags.isEnabled()) {
                throw IllegalStateException("Используйте SID.Initializer.initialize(application: Application, clientId: String) для инициализации библиотеки, прежде чем использовать методы.")
            } else {
                val instance = a_2.n()
                    ?: throw IllegalStateException(ConfigFactory.buildMessage("Класс ", ThemeProvider::class.java, " не инициализирован.}"))
                (instance.holder as Registry).root.get<ThemeProvider>(null, null, ThemeProvider::class)
            }
        }

        /**
         * Builds a new enum serializer over every StandName value, with the fully qualified class
         * name as its serial name.
         */
        val standNames = {
            createSimpleEnumSerializer("zaltafen.sdk.global.models.StandName", StandName.values())
        }

        /**
         * Takes the label the package manager gives for the application. A blank label falls back
         * to the package name: a label of "  " returns packageName, while "Notes" returns "Notes".
         */
        val appLabel = {
            val contextLazy = AppContextHolder.contextLazy
            val label = contextLazy.value.packageManager.getApplicationLabel(contextLazy.value.applicationInfo)
            if (!label.isBlank()) label.toString()
            else contextLazy.value.packageName
        }

        /**
         * Same Context lookup as resolveContextService, with the same failure messages.
         */
        val resolveContextSingleton = {
            if (FeatureFlags.isEnabled()) {
                throw IllegalStateException("Используйте SID.Initializer.initialize(application: Application, clientId: String) для инициализации библиотеки, прежде чем использовать методы.")
            } else {
                val instance = a_2.n()
                    ?: throw IllegalStateException(ConfigFactory.buildMessage("Класс ", Context::class.java, " не инициализирован.}"))
                (instance.holder as Registry).root.get<Context>(null, null, Context::class)
            }
        }

        /**
         * Each call builds a new CoroutineErrorHandler from the ActionEvent object and the
         * constant 3.
         */
        val newCDependency = {
            CoroutineErrorHandler(ActionEvent, 3)
        }

        /**
         * Resolves ProfileProvider through the shared gate and registry lookup.
         */
        val resolveKService = {
            if (FeatureFlags.isEnabled()) {
                throw IllegalStateException("Используйте SID.Initializer.initialize(application: Application, clientId: String) для инициализации библиотеки, прежде чем использовать методы.")
            } else {
                val instance = a_2.n()
                    ?: throw IllegalStateException(ConfigFactory.buildMessage("Класс ", ProfileProvider::class.java, " не инициализирован.}"))
                (instance.holder as Registry).root.get<ProfileProvider>(null, null, ProfileProvider::class)
            }
        }

        /**
         * Identical to resolveUnGlobal, so it resolves the same AppStateSource binding.
         */
        val resolveUnValue = {
            if (FeatureFlags.isEnabled()) {
                throw IllegalStateException("Используйте SID.Initializer.initialize(application: Application, clientId: String) для инициализации библиотеки, прежде чем использовать методы.")
            } else {
                val instance = a_2.n()
                    ?: throw IllegalStateException(ConfigFactory.buildMessage("Класс ", AppStateSource::class.java, " не инициализирован.}"))
                (instance.holder as Registry).root.get<AppStateSource>(null, null, AppStateSource::class)
            }
        }

        /**
         * A further independent lock factory. Its locks share no state with those from
         * newReadWriteLock.
         */
        val newReadWriteLockSecond = {
            ReentrantReadWriteLock()
        }

        /**
         * Like unitValue, it yields Unit with no side effect.
         */
        val unitX = {
            Unit
        }

        /**
         * Uses safe calls only, so unlike the resolvers it never throws. It is true only when
         * a_2.a is non-null and its instance is non-null.
         */
        val checkInitialized = {
            a_2.a?.instance != null
        }

        /**
         * Same Context lookup as resolveContextService.
         */
        val resolveContextLazy = {
            if (FeatureFlags.isEnabled()) {
                throw IllegalStateException("Используйте SID.Initializer.initialize(application: Application, clientId: String) для инициализации библиотеки, прежде чем использовать методы.")
            } else {
                val instance = a_2.n()
                    ?: throw IllegalStateException(ConfigFactory.buildMessage("Класс ", Context::class.java, " не инициализирован.}"))
                (instance.holder as Registry).root.get<Context>(null, null, Context::class)
            }
        }

        /**
         * Inverts the current debugFlag value. A null or non-Boolean value makes the cast throw
         * rather than return false.
         */
        val negatedFlag = {
            !(FeatureFlags.debugFlag.value as Boolean)
        }

        /**
         * Same Context lookup as resolveContextService.
         */
        val resolveContextBinding = {
            if (FeatureFlags.isEnabled()) {
                throw IllegalStateException("Используйте SID.Initializer.initialize(application: Application, clientId: String) для инициализации библиотеки, прежде чем использовать методы.")
            } else {
                val instance = a_2.n()
                    ?: throw IllegalStateException(ConfigFactory.buildMessage("Класс ", Context::class.java, " не инициализирован.}"))
                (instance.holder as Registry).root.get<Context>(null, null, Context::class)
            }
        }

        /**
         * Matches lowercase hex in 8-4-4-4-12 groups, such as
         * "0a1b2c3d-0000-1111-2222-333344445555". Uppercase hex does not match, and with no
         * anchors find() also hits such a group inside longer text. Each call compiles a new
         * Regex.
         */
        val uuidPattern = {
            Regex("[a-f0-9]{8}-([a-f0-9]{4}-){3}[a-f0-9]{12}")
        }

        /**
         * Returns another new ModuleBuilder, independent of newOqFirst's.
         */
        val newOqSecond = {
            ModuleBuilder()
        }

        /**
         * Resolves BlockHandler through the shared gate and registry lookup.
         */
        val resolvePoService = {
            if (FeatureFlags.isEnabled()) {
                throw IllegalStateException("Используйте SID.Initializer.initialize(application: Application, clientId: String) для инициализации библиотеки, прежде чем использовать методы.")
            } else {
                val instance = a_2.n()
                    ?: throw IllegalStateException(ConfigFactory.buildMessage("Класс ", BlockHandler::class.java, " не инициализирован.}"))
                (instance.holder as Registry).root.get<BlockHandler>(null, null, BlockHandler::class)
            }
        }

        /**
         * Resolves EventSink through the shared gate and registry lookup.
         */
        val resolveWService = {
            if (FeatureFlags.isEnabled()) {
                throw IllegalStateException("Используйте SID.Initializer.initialize(application: Application, clientId: String) для инициализации библиотеки, прежде чем использовать методы.")
            } else {
                val instance = a_2.n()
                    ?: throw IllegalStateException(ConfigFactory.buildMessage("Класс ", EventSink::class.java, " не инициализирован.}"))
                (instance.holder as Registry).root.get<EventSink>(null, null, EventSink::class)
            }
        }

        /**
         * Resolves TokenRepository through the shared gate and registry lookup.
         */
        val resolveGoService = {
            if (FeatureFlags.isEnabled()) {
                throw IllegalStateException("Используйте SID.Initializer.initialize(application: Application, clientId: String) для инициализации библиотеки, прежде чем использовать методы.")
            } else {
                val instance = a_2.n()
                    ?: throw IllegalStateException(ConfigFactory.buildMessage("Класс ", TokenRepository::class.java, " не инициализирован.}"))
                (instance.holder as Registry).root.get<TokenRepository>(null, null, TokenRepository::class)
            }
        }

        /**
         * Resets SsoLinkLauncher.launching to false whatever its current value, so repeated calls
         * have the same effect as one.
         */
        val clearSdkFlag = {
            SsoLinkLauncher.launching = false
            Unit
        }

        /**
         * Resolves SsoTokenService through the shared gate and registry lookup.
         */
        val resolveVService = {
            if (FeatureFlags.isEnabled()) {
                throw IllegalStateException("Используйте SID.Initializer.initialize(application: Application, clientId: String) для инициализации библиотеки, прежде чем использовать методы.")
            } else {
                val instance = a_2.n()
                    ?: throw IllegalStateException(ConfigFactory.buildMessage("Класс ", SsoTokenService::class.java, " не инициализирован.}"))
                (instance.holder as Registry).root.get<SsoTokenService>(null, null, SsoTokenService::class)
            }
        }
    }
}
