package app.startup

import android.content.Context
import android.content.SharedPreferences
import app.api3.BankAuthApi
import app.auth.AuthHolder
import app.auth.AuthHolder2
import app.auth.PerformanceTracer
import analytics.AnalyticsParamsHolder
import app.errors.OperationQueue
import app.features.AppProperties
import app.features.TimeoutHolder
import app.model2.TimestampedKey
import app.push.FirebaseTokenFetcher
import app.push.ObtainPushTokenUseCase
import app.push.PushProcessingLogger
import app.push.PushTokenHolder
import app.push.PushTokenWorkScheduler
import app.push.SaveAndSendPushTokenUseCase
import app.session2.SessionHolder
import app.api3.ClientApi
import androidx.work.WorkManager
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import app.option.mapper.TokenDtoMapper
import app.screen2.AuthPreferences
import app.setup2.AppEnvironmentSetup
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.create

/**
 * What the app's start needs from the graph: the signed-in session ([AuthHolder2] with its preferences and the
 * sign-in API it refreshes tokens through) and the queue of the start's timed operations.
 */
@Module
@InstallIn(SingletonComponent::class)
object StartupModule {

    @Provides
    @Singleton
    fun authPreferences(@Named("common_prefs") preferences: SharedPreferences): AuthPreferences =
        AuthPreferences(preferences)

    /**
     * The holder refreshes the session's token through a sign-in API of its own, on a client without the
     * session's bearer interceptor: the app's client (NetworkModule) asks this holder for the token, so it
     * can't be the one that renews it.
     */
    @Provides
    @Singleton
    fun authHolder(
        authPrefs: AuthPreferences,
        environmentHolder: AppEnvironmentSetup,
        json: Json,
        tokenRefresher: PerformanceTracer,
        authTokenMapper: TokenDtoMapper,
        analyticsParams: AnalyticsParamsHolder,
    ): AuthHolder {
        val authApi: BankAuthApi = Retrofit.Builder()
            .baseUrl(environmentHolder.appEnvironment.restAPIUrl.trimEnd('/') + "/")
            .client(OkHttpClient())
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
            .create()
        return AuthHolder2(authPrefs, authApi, tokenRefresher, authTokenMapper, analyticsParams)
    }

    @Provides
    fun timeoutHolder(environmentHolder: AppEnvironmentSetup, switches: antifraud.FeatureSwitches? = null): TimeoutHolder =
        AppProperties(environmentHolder.appEnvironment.restAPIUrl, switches = switches)

    @Provides
    @Singleton
    fun operationQueue(): OperationQueue = OperationQueue()

    /** The session's key: when the app last went to the background. */
    @Provides
    @Singleton
    fun sessionKey(): TimestampedKey = TimestampedKey()

    @Provides
    fun sessionHolder(sessionKey: TimestampedKey): SessionHolder = SessionHolder(sessionKey)

    /**
     * Obtains the device's push token and sends it to the backend for the signed-in client. Firebase and
     * WorkManager are taken when first used: the start builds this use case before either is needed.
     */
    @Provides
    fun obtainPushTokenUseCase(
        @ApplicationContext context: Context,
        @Named("common_prefs") preferences: SharedPreferences,
        json: Json,
        authHolder: AuthHolder,
        clientApi: ClientApi,
        pushProcessingLogger: PushProcessingLogger,
    ): ObtainPushTokenUseCase {
        val tokenFetcher = FirebaseTokenFetcher(context, { FirebaseMessaging.getInstance() }, pushProcessingLogger, Dispatchers.IO)
        val tokenSender = SaveAndSendPushTokenUseCase(authHolder, pushProcessingLogger, PushTokenHolder(preferences, json), clientApi, Dispatchers.IO)
        val workScheduler = PushTokenWorkScheduler({ WorkManager.getInstance(context) }, pushProcessingLogger)
        return ObtainPushTokenUseCase(tokenFetcher, tokenSender, pushProcessingLogger, workScheduler, Dispatchers.IO)
    }
}
