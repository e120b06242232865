package app.deeplink

import app.config.LinkRoute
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
}
