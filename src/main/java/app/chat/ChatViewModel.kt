/*
 * Forwards chat screen actions to ChatRepository and MessageSender, launching each in
 * viewModelScope so the work is cancelled when the view model is cleared. Through FlowHandler, the
 * repository's event channel is exposed as a flow, and collected values are handed back to
 * repository.reduce.
 */
package app.chat

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat2.ChatTokenDelegate
import app.error.BaseIOException
import app.navigation4.ChatDirections
import app.result2.AuthTokenCompanion
import app.ui.util.FlowHandler
import app.ui.util.MessageText
import chat.ChatRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import messaging.MessageSender
import timber.log.Timber

@HiltViewModel
class ChatViewModel @Inject constructor(
    private val chatManager: AuthTokenCompanion,
    val repository: ChatRepository,
    private val tokenRefresher: ChatTokenDelegate,
    val messageSender: MessageSender,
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
     * Only BaseIOException is caught; that failure is logged under the Mellelor tag and the token
     * held by chatManager is overwritten. Any other exception is not handled here.
     */
    fun refreshToken() {
        viewModelScope.launch {
            try {
                tokenRefresher.fetch(false)
            } catch (e: BaseIOException) {
                Timber.tag("Mellelor").e(e, "Mellelor refresh token error = ${e.message}")
                chatManager.setToken("")
            }
        }
    }

    /**
     * The text is wrapped in MessageText and emitted on the sender's requests flow; emit is a
     * suspending call, so it runs inside a coroutine.
     */
    fun sendMessage(message: String) {
        viewModelScope.launch {
            messageSender.requests.emit(MessageText(text = message))
        }
    }

    fun sendFile(uri: Uri) {
        viewModelScope.launch {
            repository.execute(ShowImage(uri))
        }
    }

    fun parseFile(value: String) {
        viewModelScope.launch {
            repository.execute(ChatDirections.openWeb(value))
        }
    }

    /**
     * receiveAsFlow over a channel hands each event to one collector only, even when several are
     * collecting.
     */
    override fun getFlow2(): Flow<*> = repository.events.receiveAsFlow()

    override suspend fun reduce(value: List<*>) {
        repository.reduce(value)
    }
}
