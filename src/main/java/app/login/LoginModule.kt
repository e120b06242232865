package app.login

import analytics.AnalyticsSink
import analytics2.AuthEventTracker
import android.content.Context
import app.api3.BankAuthApi
import app.auth.AuthHolder
import app.bio.ConfigRepository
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

    /** The remote properties are not loaded on this build: each flag and property has its default. */
    @Provides
    fun propertiesProvider(): PropertiesProvider = object : PropertiesProvider {
        override fun isEnabled(flag: Feature) = flag.defaultValue
        override fun get(key: PropertyKey): Any? = key.defaultValue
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
        @ApplicationContext context: Context,
    ): DelegatingAuthRepository {
        val navigator = LoginNavigator()
        val tryLogin = TryLoginUseCase(authHolder, Dispatchers.IO, operations, notifications, object : app.config.AppConfig {}, timeouts)
        val properties = propertiesProvider()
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
