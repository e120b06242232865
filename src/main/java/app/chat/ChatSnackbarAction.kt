package app.chat

import app.state.holder.KeyTemplateSource
import app.state.holder.StateHolder
import app.topappbar.TopAppBarEvent
import com.valvotra.bnpl.presentation.module.chat.ChatFragment

class ChatSnackbarAction(
    val fragment: ChatFragment,
    val kind: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        // Kind 0 reacts to top-app-bar events wrapped in a StateHolder. Any other kind shows a
        // text snackbar (ChatSnackbar).
        when (kind) {
            0 -> {
                val uiEvent = p1 as KeyTemplateSource
                if (uiEvent is StateHolder && uiEvent.inner is TopAppBarEvent) {
                    fragment.execute()
                }
            }
            else -> ChatSnackbar(fragment).show(p1 as String, p2 as IndexedValue<*>)
        }
    }
}
