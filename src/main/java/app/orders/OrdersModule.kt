package app.orders

import app.api.OrderApi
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
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.create

/**
 * The orders part's graph: [OrderApi] on the app's Retrofit, its error answers turned into
 * [app.error.DetailedException]s, and the one [OrderRepository] of the app, which loads the orders
 * list in the app's lifetime scope.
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
}
