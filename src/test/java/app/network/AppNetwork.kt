package app.network

import app.result2.AuthTokenCompanion
import onboarding.OnboardingStore
import analytics.AnalyticsParamsHolder
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthInfo
import app.auth.PerformanceTracer
import app.di.AppModule
import app.option.mapper.TokenDtoMapper
import app.startup.StartupModule
import app.timeout2.BuildVariantProvider
import kotlinx.serialization.json.Json
import mainscreen.MainScreenModule
import okhttp3.Interceptor

/**
 * The app's HTTP stack as its modules build it, the environment pointing at the stand-in server, for tests that call
 * the app's APIs without the activity; [session], when given, is the stored sign-in the auth holder starts from, and
 * [interceptor] sees each request.
 */
class AppNetwork(session: AuthInfo? = null, interceptor: Interceptor? = null) {
    val context: Context = ApplicationProvider.getApplicationContext()
    val prefs = MainScreenModule.commonPreferences(context).also { prefs ->
        if (session != null) prefs.edit().putString("AUTH_INFO", Json.encodeToString(AuthInfo.serializer(), session)).commit()
    }
    val variant = BuildVariantProvider(context)
    val json = AppModule.json()
    val environment = AppModule.appEnvironmentSetup(AppModule.appPreferences(prefs), variant, json)
    val authPrefs = StartupModule.authPreferences(prefs)
    val mapper = TokenDtoMapper(StartupModule.timeoutHolder(environment), variant)
    val authHolder = StartupModule.authHolder(authPrefs, environment, json, PerformanceTracer(prefs, json, AuthTokenCompanion(), OnboardingStore(context)), mapper, AnalyticsParamsHolder())
    val client = NetworkModule.okHttpClient(NetworkModule.substituteHostInterceptor(environment), authHolder, variant, environment)
        .let { client -> if (interceptor == null) client else client.newBuilder().addInterceptor(interceptor).build() }
    val retrofit = NetworkModule.retrofit(client, json, environment)
}
