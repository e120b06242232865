package app.chat

import app.api3.ClientApi
import app.auth.AuthHolder
import app.chat2.ChatTokenDelegate
import app.notifications.ChatTokenProvider
import app.result2.AuthTokenCompanion
import chat.ChatRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The support chat's graph (app/navigation4/FactoryProvider.kt builds the same): the chat token of the signed-in
 * client, and one chat repository whose session outlives the screen.
 */
@Module
@InstallIn(SingletonComponent::class)
object ChatModule {

    @Provides
    @Singleton
    fun chatTokenProvider(authHolder: AuthHolder, api: ClientApi): ChatTokenProvider =
        ChatTokenProvider(authHolder, Dispatchers.IO, CoroutineScope(SupervisorJob() + Dispatchers.IO), api)

    @Provides
    fun chatTokenDelegate(provider: ChatTokenProvider): ChatTokenDelegate = ChatTokenDelegate(provider)

    @Provides
    @Singleton
    fun chatRepository(provider: ChatTokenProvider, chatManager: AuthTokenCompanion): ChatRepository =
        ChatRepository(provider, chatManager, CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate))
}
