package app.deeplink

import app.api3.ClientApi
import app.auth.AuthHolder
import app.auth.AuthHolder2
import app.auth.Navigator
import app.config.LinkRoute
import app.notifications3.MainActivityNotificationFilter
import app.notifications3.ViewHolderBase
import app.startup.PendingActionQueue
import auth.AuthStateProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import app.chat2.ClientInfoDelegate
import app.notifications.ClientInfoRepository
import app.notifications.OrderRepository
import deeplink.DeeplinkHandler
import deeplink.OrderDetailsDeeplinkNavigator
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.Json

/**
 * Hands the app's link routes to the parser, in the order LinkRoute.routes lists them (the first
 * route that matches wins).
 */
@Module
@InstallIn(SingletonComponent::class)
object DeeplinkModule {

    @Provides
    fun linkRoutes(): Set<@JvmSuppressWildcards LinkRoute> = LinkRoute.routes.toSet()

    @Provides
    fun deeplinkParser(json: Json, routes: Set<@JvmSuppressWildcards LinkRoute>): DeeplinkParser =
        DeeplinkParser(json, routes)

    /**
     * The app's Navigator over the activity's action queue; any kind but 0 opens the start screen from
     * openStartupScreen (the deeplink handler's navigators in app/navigation4/FactoryProvider.kt use 3 and 14).
     */
    @Provides
    internal fun navigator(activityExecutor: PendingActionQueue): Navigator = Navigator(activityExecutor, 3)

    /**
     * The deep-link view model's navigator: every navigator it takes is the app's Navigator (FactoryProvider builds
     * them all over the activity's action queue).
     */
    @Provides
    internal fun orderDetailsDeeplinkNavigator(
        navigator: Navigator,
        authStateProvider: AuthStateProvider,
        activityExecutor: PendingActionQueue,
    ): OrderDetailsDeeplinkNavigator = OrderDetailsDeeplinkNavigator(
        navigator, navigator, navigator, navigator, authStateProvider, navigator, activityExecutor, navigator, navigator, navigator,
    )

    /** The session's sign-in state: the auth holder's (FactoryProvider casts the same holder to both types). */
    @Provides
    fun authStateProvider(authHolder: AuthHolder): AuthStateProvider = object : AuthStateProvider {
        override val authState = (authHolder as AuthHolder2).authState
        override fun getClientId(): Long = authHolder.clientId
    }

    /** The main activity's filter of user notifications (the deep-link view model takes it). */
    @Provides
    fun mainActivityNotificationFilter(bus: ViewHolderBase): MainActivityNotificationFilter =
        MainActivityNotificationFilter(bus)

    /** The deep-link checks: the signed-in client, its orders and its info, off the main thread. */
    @Provides
    internal fun deeplinkHandler(authHolder: AuthHolder, ordersRepository: OrderRepository, clientInfo: ClientInfoRepository): DeeplinkHandler =
        DeeplinkHandler(authHolder, ordersRepository, ClientInfoDelegate(clientInfo), Dispatchers.IO)

    /** The signed-in client's info, kept for the app and reloaded on each change of the sign-in state. */
    @Provides
    @Singleton
    fun clientInfoRepository(authHolder: AuthHolder, api: ClientApi): ClientInfoRepository =
        ClientInfoRepository(authHolder, Dispatchers.IO, CoroutineScope(SupervisorJob() + Dispatchers.IO), api)
}
