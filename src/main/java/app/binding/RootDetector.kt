package app.binding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valvotra.bnpl.R

/**
 * For ChatFragment: the view binding of its layout (`fragment_chat`): the messages and the message
 * input (the content) and the retry banner that stands in for them while the chat can't be reached.
 */
class RootDetector(
    private val rootView: View,
    val contentLayout: View,
    val messagesRecyclerView: RecyclerView,
    val composeView: ComposeView,
    val statusText: TextView,
    val retryButton: Button,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View) = RootDetector(
            view,
            view.findViewById(R.id.content_layout),
            view.findViewById(R.id.messages_recycler_view),
            view.findViewById(R.id.compose_view),
            view.findViewById(R.id.status_text),
            view.findViewById(R.id.retry_button),
        )
    }
}
