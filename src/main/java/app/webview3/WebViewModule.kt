package app.webview3

import app.auth.AuthHolder
import app.auth2.WebInteractionHandler
import app.features.TimeoutHolder
import bus.UserNotificationsBus
import app.notifications3.ViewHolderBase
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import usecases.PrepareResultScreenComponentsUseCase
import usecases.TemplatedResultScreens

/** Bindings of the in-app web page (`BaseWebViewFragment`, `WebViewModel2`). */
@Module
@InstallIn(SingletonComponent::class)
abstract class WebViewModule {

    @Binds
    abstract fun resultScreens(screens: TemplatedResultScreens): PrepareResultScreenComponentsUseCase

    companion object {
        @Provides
        @Singleton
        fun userNotificationsBus(bus: ViewHolderBase): UserNotificationsBus = UserNotificationsBus(bus)

        @Provides
        fun webInteractionHandler(properties: TimeoutHolder, authHolder: AuthHolder, json: Json): WebInteractionHandler =
            WebInteractionHandler(properties, authHolder, json, Dispatchers.IO)
    }
}
