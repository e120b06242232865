package app.deeplink

import app.auth.Navigator
import app.config.LinkRoute
import app.startup.PendingActionQueue
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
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
}
