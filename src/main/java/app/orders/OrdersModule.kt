package app.orders

import android.content.Context
import android.content.SharedPreferences
import app.api.OrderApi
import app.banner.RateAppChecker
import app.client.ProfileSyncer
import app.features.TimeoutHolder
import app.prefs.AppPreferences
import app.repository.BannerRepository
import app.selvirex.SelviRexChecker
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Named
import offline.dialog.LaunchCounter
import onboarding.OnboardingStore
import app.auth.AuthHolder
import app.errors.remote.ServerErrorInterceptor
import app.notifications.OrderRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.Json
import logging.TagLogger
import app.notifications.NotificationsFetcher
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.create
import properties.PropertiesProvider
import startscreen.PrefsStartScreenRepository

/**
 * The orders part's graph: [OrderApi] on the app's Retrofit, its error answers turned into
 * [app.error.DetailedException]s, and the one [OrderRepository] of the app, which loads the orders
 * list in the app's lifetime scope; the orders list's screen model's helpers: the push-prompt check
 * ([SelviRexChecker], its launch counts in the common preferences), the rating check and the screens
 * shown over the list ([OrdersViewModel], with the start screens' banners of [BannerRepository]).
 */
@Module
@InstallIn(SingletonComponent::class)
object OrdersModule {

    @Provides
    @Singleton
    fun orderApi(retrofit: Retrofit, client: OkHttpClient, json: Json): OrderApi =
        retrofit.newBuilder()
            .client(client.newBuilder().addInterceptor(ServerErrorInterceptor(json)).build())
            .build()
            .create()

    @Provides
    @Singleton
    fun orderRepository(authHolder: AuthHolder, api: OrderApi): OrderRepository =
        OrderRepository(authHolder, Dispatchers.IO, CoroutineScope(SupervisorJob() + Dispatchers.IO), api)

    @Provides
    fun selviRexChecker(@Named("common_prefs") preferences: SharedPreferences, properties: TimeoutHolder): SelviRexChecker =
        SelviRexChecker(LaunchCounter(preferences), properties)

    @Provides
    fun rateAppChecker(
        properties: TimeoutHolder,
        prefs: AppPreferences,
        onboarding: OnboardingStore,
        @ApplicationContext context: Context,
    ): RateAppChecker = RateAppChecker(properties, prefs, onboarding, context, Dispatchers.IO)

    @Provides
    fun ordersScreens(
        profileSyncer: ProfileSyncer,
        properties: TimeoutHolder,
        notifications: NotificationsFetcher,
        startScreens: PrefsStartScreenRepository,
        propertiesProvider: PropertiesProvider,
        rateAppChecker: RateAppChecker,
        selviRexChecker: SelviRexChecker,
        prefs: AppPreferences,
    ): OrdersViewModel = OrdersViewModel(
        profileSyncer,
        properties,
        BannerRepository(notifications, startScreens, propertiesProvider, TagLogger(notifications)),
        rateAppChecker,
        selviRexChecker,
        prefs,
        Dispatchers.IO,
    )
}
