package app.chat

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat2.RepositoryDelegate
import app.error.BaseIOException
import app.navigation4.ChatDirections
import app.result2.AuthTokenCompanion
import app.ui.util.FlowHandler
import app.ui.util.MessageRequest
import banner.BannerScreen
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import messaging.MessageSender
import timber.log.Timber

/**
 * Every action is launched in viewModelScope, so work still pending when the ViewModel is cleared
 * is cancelled.
 */
class ChatViewModel(
    private val chatManager: AuthTokenCompanion,
    private val repository: BannerScreen,
    private val tokenRefresher: RepositoryDelegate,
    private val messageSender: MessageSender,
) : ViewModel(), FlowHandler {

    override suspend fun process() {
        repository.process()
    }

    fun syncChat() {
        viewModelScope.launch {
            repository.process()
        }
    }

    /**
     * Only BaseIOException is caught; any other failure from fetch escapes the launched coroutine.
     */
    fun refreshToken() {
        viewModelScope.launch {
            try {
                tokenRefresher.fetch(false)
            } catch (e: BaseIOException) {
                Timber.tag("Mellelor").e(e, "Mellelor refresh token error = ${e.message}")
                // A failed refresh clears the stored token to an empty string instead of keeping
                // the old one.
                chatManager.setToken("")
            }
        }
    }

    fun sendMessage(message: String) {
        viewModelScope.launch {
            // Suspends until the requests flow accepts the item, so sends keep the order of calls.
            messageSender.requests.emit(MessageRequest(text = message))
        }
    }

    fun sendFile(uri: Uri) {
        viewModelScope.launch {
            repository.execute(BannerSource(uri))
        }
    }

    fun parseFile(value: String) {
        viewModelScope.launch {
            repository.execute(ChatDirections.openWeb(value))
        }
    }

    /**
     * receiveAsFlow hands each event to one collector only, so two collectors would split the
     * events.
     */
    override fun getFlow2(): Flow<*> = repository.events.receiveAsFlow()

    override suspend fun reduce(value: List<*>) {
        repository.reduce(value)
    }
}
