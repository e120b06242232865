package app.network

import app.api.BinDisplayApi
import app.api.CardBindingApi
import app.api.PaymentApi
import app.api3.BankAuthApi
import app.api3.ClientApi
import app.api3.MetricApi
import app.api3.PushApi
import app.auth.AuthHolder
import app.remote.BuildVariantInterceptor
import app.serialization5.ZonedDateTimeSerializer
import app.setup2.AppEnvironmentSetup
import app.timeout2.BuildVariantProvider
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.sentry.HttpStatusCodeRange
import io.sentry.okhttp.SentryOkHttpInterceptor
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import network.HeaderSigningInterceptor
import network.TokenAuthInterceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.create

/**
 * The app's HTTP client and the Retrofit interfaces built on it. Requests go to the hosts of the
 * app's environment ([SubstituteHostInterceptor]), carry the session's bearer token, are signed
 * when they carry the auth parameter header, and are reported to Sentry when they fail.
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Provides
    @Singleton
    fun substituteHostInterceptor(environmentHolder: AppEnvironmentSetup): SubstituteHostInterceptor =
        SubstituteHostInterceptor(environmentHolder)

    /** Interceptors run in the order added; the host is set first, so the others see the real URL. */
    @Provides
    @Singleton
    fun okHttpClient(
        substituteHostInterceptor: SubstituteHostInterceptor,
        authHolder: AuthHolder,
        buildVariantProvider: BuildVariantProvider,
        environmentHolder: AppEnvironmentSetup,
    ): OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(60L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(60L, TimeUnit.SECONDS)
            .addInterceptor(substituteHostInterceptor)
            .addInterceptor(TokenAuthInterceptor(authHolder))
            .addInterceptor(HeaderSigningInterceptor())
            .addInterceptor(BuildVariantInterceptor(buildVariantProvider, environmentHolder))
            .addInterceptor(SentryOkHttpInterceptor(failedRequestStatusCodes = listOf(HttpStatusCodeRange(400, 505))))
            .build()

    /**
     * Scalars first, so String and primitive bodies never reach JSON. The app's Json reads the
     * DTOs' contextual ZonedDateTime fields with [ZonedDateTimeSerializer].
     */
    @Provides
    @Singleton
    fun retrofit(client: OkHttpClient, json: Json, environmentHolder: AppEnvironmentSetup): Retrofit {
        val apiJson = Json(json) {
            serializersModule = SerializersModule { contextual(ZonedDateTime::class, ZonedDateTimeSerializer) }
        }
        return Retrofit.Builder()
            .baseUrl(environmentHolder.appEnvironment.restAPIUrl.trimEnd('/') + "/")
            .client(client)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(apiJson.asConverterFactory("application/json".toMediaType()))
            .build()
    }

    @Provides
    @Singleton
    fun cardBindingApi(retrofit: Retrofit): CardBindingApi = retrofit.create()

    @Provides
    @Singleton
    fun binDisplayApi(retrofit: Retrofit): BinDisplayApi = retrofit.create()

    @Provides
    @Singleton
    fun metricApi(retrofit: Retrofit): MetricApi = retrofit.create()

    @Provides
    @Singleton
    fun pushApi(retrofit: Retrofit): PushApi = retrofit.create()

    @Provides
    @Singleton
    fun paymentApi(retrofit: Retrofit): PaymentApi = retrofit.create()

    @Provides
    @Singleton
    fun clientApi(retrofit: Retrofit): ClientApi = retrofit.create()

    @Provides
    @Singleton
    fun bankAuthApi(retrofit: Retrofit): BankAuthApi = retrofit.create()
}
