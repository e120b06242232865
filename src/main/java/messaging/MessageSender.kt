package messaging

import app.ui.util.MessageText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import javax.inject.Inject

/**
 * For app/chat/ChatViewModel.kt (`sendMessage`) and ChatFragment: the texts the chat screen shows the
 * client as snackbars; [requests] takes them and the screen collects them from [flow].
 */
class MessageSender @Inject constructor() {

    val requests = MutableSharedFlow<MessageText>()

    val flow: Flow<MessageText> get() = requests
}
