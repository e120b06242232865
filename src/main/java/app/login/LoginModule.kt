package app.login

import analytics.AnalyticsSink
import analytics2.AuthEventTracker
import android.content.Context
import app.api3.BankAuthApi
import app.auth.AuthHolder
import antifraud.FeatureSwitches
import app.bio.ConfigRepository
import app.environment.EnvironmentHolder
import app.model.PlainItemSerializer
import bannerprops.BannersProperties
import app.remoteconfig.BannerProperties
import app.remoteconfig.BannerType
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import app.auth.TryLoginUseCase
import app.auth.SetAuthInfoUseCase
import app.auth2.SmsCodeVerificationFlowHandler
import app.errors.OperationQueue
import app.notifications.NotificationRepository
import app.option.mapper.TokenDtoMapper
import app.featureflags.Feature
import app.features.TimeoutHolder
import app.setup2.AppEnvironmentSetup
import app.text2.ContextTextProvider
import app.timeout2.BuildVariantProvider
import auth.AuthRepository
import config.AppConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import kotlin.time.Clock
import kotlinx.coroutines.Dispatchers
import properties.PropertiesProvider
import properties.PropertyKey
import session.SessionState
import validation.PhoneValidator

/** The phone sign-in's objects: its view model (one a sign-in, LoginPhoneInputFragment keeps it) and repository. */
@Module
@InstallIn(SingletonComponent::class)
object LoginModule {

    @Provides
    fun loginScreenViewModel(
        configRepository: ConfigRepository,
        textProvider: ContextTextProvider,
        environmentSetup: AppEnvironmentSetup,
        authRepository: DelegatingAuthRepository,
        timeouts: TimeoutHolder,
        buildVariantProvider: BuildVariantProvider,
        authHolder: AuthHolder,
        tracker: AuthEventTracker,
        @ApplicationContext context: Context,
    ): LoginScreenViewModel = LoginScreenViewModel(
        configRepository, textProvider, environmentSetup, authRepository, timeouts, buildVariantProvider, authHolder,
        tracker, context,
    )

    @Provides
    fun authEventTracker(sink: AnalyticsSink): AuthEventTracker = AuthEventTracker(sink)

    /**
     * The remote properties, from the app-properties file: a remote flag is on when the file holds it switched on
     * ([FeatureSwitches]); the banners are its `bannerProperties` (`app.model.BannerPropertiesDto`, the remote
     * config's `PropertiesDto` names the list so); a local flag and the other properties have their defaults.
     */
    @Provides
    fun propertiesProvider(environment: EnvironmentHolder): PropertiesProvider = object : PropertiesProvider {
        override fun isEnabled(flag: Feature) = if (flag.isOnlyLocalFeature) flag.defaultValue else FeatureSwitches(environment).isEnabled(flag.key)
        override fun get(key: PropertyKey): Any? = when (key) {
            PropertyKey.BANNERS -> (environment.appProperties?.get("bannerProperties") as? JsonArray)?.let { banners ->
                BannersProperties(banners.map { Json.decodeFromJsonElement(PlainItemSerializer, it) }.map {
                    BannerProperties(it.templateCode, BannerType.valueOf(it.type.uppercase()), it.startScreen, it.displayFrequency,
                        it.displayOnce ?: false)
                })
            } ?: key.defaultValue
            else -> key.defaultValue
        }
    }

    @Provides
    fun delegatingAuthRepository(
        authHolder: AuthHolder,
        screensLoader: app.screens.ScreensLoader,
        api: BankAuthApi,
        mapper: TokenDtoMapper,
        operations: OperationQueue,
        notifications: NotificationRepository,
        timeouts: TimeoutHolder,
        properties: PropertiesProvider,
        @ApplicationContext context: Context,
    ): DelegatingAuthRepository {
        val navigator = LoginNavigator()
        val tryLogin = TryLoginUseCase(authHolder, Dispatchers.IO, operations, notifications, object : app.config.AppConfig {}, timeouts)
        return DelegatingAuthRepository(
            AuthRepository(authHolder), EntryPoints.get(context, AppConfig::class.java), properties, screensLoader, SessionState(),
            // The bank buttons' steps: the bank's state and nonce (mode 1), the phone's check for a bank sign-in (mode 0).
            navigator, Clock.System, BankIdAuthUseCase(api, Dispatchers.IO, 1), PhoneValidator(), BankIdAuthUseCase(api, Dispatchers.IO, 0),
            Dispatchers.IO, context, api, navigator,
        ).apply { smsAuth = SmsCodeVerificationFlowHandler(api, mapper, tryLogin, SetAuthInfoUseCase(authHolder, Dispatchers.IO), Dispatchers.IO) }
    }

    /** The code step's view model's dependencies (LoginSmsFragment): its config comes through the screens' loader. */
    @Provides
    fun smsInputDependencies(screensLoader: app.screens.ScreensLoader) = app.di.SmsInputDependencies(screensLoader, true)
}
