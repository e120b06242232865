/*
 * Builds the app's Koin-managed objects through one function class: each companion instance
 * carries a kind number, and invoke switches on it to construct one type. Koin calls an instance
 * with the resolving Scope as the first argument and definition parameters as the second. Every
 * branch that needs dependencies casts the first argument to Scope and pulls each constructor
 * argument from it with get(), so those types must be defined in that scope before resolution. The
 * second argument is never read.
 */
package app.di.modules

import app.clickstream.AnalyticsReporter
import appconfig.AppConfig
import authinfo.AuthInfoCompanion
import banner.BannerEffect
import app.zaltafen.ComponentsHolder
import environment.AppEnvironmentBuilder
import gradient.GradientSpec
import app.zaltafen.CacheStore
import json.JsonConfigBuilder
import jsonconfig.DefaultJsonConfigHolder
import jsonconfig.JsonConfigHolder
import kotlin.jvm.internal.Lambda
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.scope.Scope
import zaltafen.sdk.ui.screens.compose.elk.root.RalneRaViewModel
import screen.ScreenRecordingViewModel
import sdk.config.SdkConfigStore
import session.BannerSource
import session.ComponentsRegistry
import app.zaltafen.ProviderHolder
import session.RedirectType
import sso.SsoTokenService
import state.AppState
import app.token.network.TokenService
import app.token.network.AppTokenClient

@Suppress("SSBasedInspection")
class KoinDefinitions(
    arity: Int,
    @JvmField val kind: Int,
) : Lambda<Any>(arity), Function2<Any?, Any?, Any> {
    companion object {
        /**
         * Arity is 2 for every instance, matching the two-argument invoke; kind 0 builds a
         * RedirectType, so the branch, not the field name, decides the produced type.
         */
        @JvmField val sessionManager = KoinDefinitions(2, 0)
        @JvmField val screenViewModel = KoinDefinitions(2, 1)
        @JvmField val networkClient = KoinDefinitions(2, 2)
        @JvmField val requestBuilder = KoinDefinitions(2, 3)
        @JvmField val contextStorage = KoinDefinitions(2, 4)
        @JvmField val rootViewModel = KoinDefinitions(2, 5)
        @JvmField val authRepository = KoinDefinitions(2, 6)
        @JvmField val analyticsTracker = KoinDefinitions(2, 7)
        @JvmField val eventBus = KoinDefinitions(2, 8)
        @JvmField val preferenceStore = KoinDefinitions(2, 9)
        @JvmField val cacheManager = KoinDefinitions(2, 10)
        @JvmField val accountController = KoinDefinitions(2, 11)
        @JvmField val profileViewModel = KoinDefinitions(2, 12)
        @JvmField val navigationHandler = KoinDefinitions(2, 13)
        /**
         * Kind 14 maps to the branch that builds a GradientSpec without reading the scope.
         */
        @JvmField val emptyConfig = KoinDefinitions(2, 14)
        @JvmField val bannerFactory = KoinDefinitions(2, 15)
        @JvmField val sessionRefresher = KoinDefinitions(2, 16)
        @JvmField val verificationService = KoinDefinitions(2, 17)
        @JvmField val httpLogger = KoinDefinitions(2, 18)
        @JvmField val resourcesProvider = KoinDefinitions(2, 19)
        @JvmField val jsonConfig = KoinDefinitions(2, 20)
        @JvmField val emptyDefinition = KoinDefinitions(2, 21)
    }

    override operator fun invoke(p1: Any?, p2: Any?): Any {
        // Any kind without a branch, such as 21, returns Unit rather than throwing, so a caller
        // expecting a concrete type fails only when it casts the result.
        when (kind) {
            // Each get() infers its type from the matching constructor parameter; the explicit
            // AppState only pins the fourth. Koin throws at resolution if a requested type has no
            // definition.
            0 -> return with(p1 as Scope) {
                RedirectType(
                    get(),
                    get(),
                    get(),
                    get<AppState>(),
                )
            }

            1 -> return with(p1 as Scope) {
                ScreenRecordingViewModel(
                    get(),
                )
            }

            2 -> return with(p1 as Scope) {
                ComponentsHolder(
                    get(),
                )
            }

            3 -> return with(p1 as Scope) {
                ProviderHolder(
                    get(),
                )
            }

            4 -> return with(p1 as Scope) {
                CacheStore(
                    get(),
                )
            }

            5 -> return with(p1 as Scope) {
                RalneRaViewModel(
                    get(),
                    get(),
                    get(),
                    get(),
                )
            }

            6 -> return with(p1 as Scope) {
                BannerSource(
                    get(),
                    get(),
                )
            }

            7 -> return with(p1 as Scope) {
                SdkConfigStore(
                    get(),
                )
            }

            8 -> return with(p1 as Scope) {
                AnalyticsReporter(
                    get(),
                )
            }

            9 -> return with(p1 as Scope) {
                AppEnvironmentBuilder(
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                )
            }

            10 -> return with(p1 as Scope) {
                AppConfig(
                    get(),
                )
            }

            // Ten dependencies are resolved in constructor parameter order, each by its inferred
            // type.
            11 -> return with(p1 as Scope) {
                SsoTokenService(
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                )
            }

            12 -> return with(p1 as Scope) {
                AuthInfoCompanion(
                    get(),
                )
            }

            13 -> return with(p1 as Scope) {
                BannerEffect(
                    get(),
                )
            }

            // Creates a new GradientSpec on each invocation, ignoring both arguments.
            14 -> return GradientSpec()

            15 -> return with(p1 as Scope) {
                TokenService(
                    get(),
                )
            }

            16 -> return with(p1 as Scope) {
                ComponentsRegistry(
                    get(),
                    get(),
                    get(),
                )
            }

            17 -> return with(p1 as Scope) {
                AppTokenClient(
                    get(),
                    get(),
                    get(),
                    get(),
                )
            }

            // Built without the scope; the default logger writes through the platform log.
            18 -> return HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT).apply {
                // BASIC logs request and response lines only, without headers or bodies.
                this.level = HttpLoggingInterceptor.Level.BASIC
            }

            // Returns the Resources of the Context bound in the scope, so a Context definition
            // must exist there.
            19 -> return (p1 as Scope).get<Context>().resources

            20 -> return with(p1 as Scope) {
                val builder = JsonConfigBuilder()
                (get<JsonConfigHolder>() as DefaultJsonConfigHolder).configure.invoke(builder)
                // The builder itself, not a finished config, is the resolved value.
                builder
            }

            else -> return Unit
        }
    }
}
