package app.chat

import android.net.Uri
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import app.binding.RootDetector
import app.presentation2.ChatScreenState
import app.ui.util.MessageText
import com.valvotra.bnpl.R
import com.valvotra.bnpl.databinding.AdapterChatInfoBinding
import com.valvotra.bnpl.databinding.AdapterChatReceivedBinding
import com.valvotra.bnpl.databinding.AdapterChatSendBinding
import com.valvotra.bnpl.presentation.module.chat.ChatFragment
import kotlinx.coroutines.flow.FlowCollector
import ru.mellelor.android.sdk.Message

// For the support chat (ChatFragment, MessagesAdapter, QuotedMessageViewHolder and the coroutines that
// draw its state): the names they use that are in no file.

/** ChatFragment's base: a fragment over the layout it is given. */
abstract class InterfaceInfo(contentLayoutId: Int) : androidx.fragment.app.Fragment(contentLayoutId)

/** Shows each text of the chat view model's MessageSender as a snackbar on [fragment] (host index [index]). */
class ChatEventCollector(private val fragment: ChatFragment, private val index: Int) : FlowCollector<MessageText> {
    override suspend fun emit(value: MessageText) = ChatSnackbar(fragment).show(value.text, IndexedValue(index, fragment))
}

/** Draws the chat's state: the messages (the newest at the bottom, scrolled to) and the retry banner. */
class ChatStateCollector(
    private val fragment: ChatFragment,
    private val binding: RootDetector,
    private val view: View,
) : FlowCollector<ChatScreenState> {
    override suspend fun emit(value: ChatScreenState) {
        val adapter = fragment.messageAdapter
        val list = binding.messagesRecyclerView
        if (list.adapter !== adapter) list.adapter = adapter
        adapter.messages.clear()
        adapter.messages.addAll(value.messages)
        adapter.notifyDataSetChanged()
        fragment.bindStatusView(binding, value.connectionLost, view.context.getString(R.string.chat_no_connection))
        if (adapter.itemCount > 0) list.scrollToPosition(0)
    }
}

/** The retry banner's button: opens the chat's session again. */
class StatusRetryClickListener(
    private val binding: RootDetector,
    private val fragment: ChatFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.chatViewModel.repository.resumeSession()
        fragment.chatViewModel.repository.startChat()
    }
}

/** The file picker's result: the picked file goes to the chat. */
class FilePickedCallback(private val fragment: ChatFragment) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(result: Uri?) {
        result?.let(fragment.chatViewModel.repository::sendFile)
    }
}

/** The message rows' layouts, by MessagesAdapter's view type (the ordinal). */
enum class MessageViewType { OPERATOR, VISITOR, INFO_OPERATOR_BUSY, FILE_FROM_VISITOR, FILE_FROM_OPERATOR, KEYBOARD, INFO }

fun <B> ViewGroup.inflate(inflater: (LayoutInflater, ViewGroup?, Boolean) -> B): B =
    inflater(LayoutInflater.from(context), this, false)

class ReceivedMessageViewHolder(adapter: MessagesAdapter, private val binding: AdapterChatReceivedBinding) :
    QuotedMessageViewHolder(adapter, binding) {
    override fun messageText() = binding.tvReceivedMessage
    override fun timeText() = binding.tvReceivedTime
    override fun dateText() = binding.tvReceivedTime1
    override fun quoteContainer() = binding.llReceivedQuote
    override fun quoteSenderName() = binding.tvReceivedQuoteSenderName
    override fun quoteMessageText() = binding.tvReceivedQuoteMessage
    override fun quoteImage() = binding.ivReceivedQuoteImage
    override fun quotePlaceholder() = binding.ivReceivedQuotePlaceholder
    override fun attachmentContainer() = binding.llReceivedContainer
    override fun imageCard() = binding.cvReceivedMessage
    override fun fileNameText() = binding.tvReceivedFile
    override fun imageView() = binding.ivReceivedPicture
}

class SendMessageViewHolder(adapter: MessagesAdapter, private val binding: AdapterChatSendBinding) :
    QuotedMessageViewHolder(adapter, binding) {
    override fun messageText() = binding.tvSentMessage
    override fun timeText() = binding.tvSentTime
    override fun dateText() = binding.tvSentTime1
    override fun quoteContainer() = binding.llSentQuote
    override fun quoteSenderName() = binding.tvSentQuoteSenderName
    override fun quoteMessageText() = binding.tvSentQuoteMessage
    override fun quoteImage() = binding.ivSentQuoteImage
    override fun quotePlaceholder() = binding.ivSentQuotePlaceholder
    override fun attachmentContainer() = binding.llSentContainer
    override fun imageCard() = binding.cvSentMessage
    override fun fileNameText() = binding.tvSentFile
    override fun imageView() = binding.ivSentPicture
}

class ChatInfoViewHolder(adapter: MessagesAdapter, private val binding: AdapterChatInfoBinding) :
    BaseMessageViewHolder(adapter, binding) {
    override fun messageText() = binding.info
    override fun timeText() = binding.subName
    override fun dateText() = binding.name
}

/** A message's links: a tapped link goes to [listener] instead of the system's handling. */
class LinkMovementHandler : LinkMovementMethod() {
    var listener: ((String) -> Unit)? = null

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val handler = listener
        if (event.action == MotionEvent.ACTION_UP && handler != null) {
            val layout = widget.layout
            val line = layout.getLineForVertical(event.y.toInt() - widget.totalPaddingTop + widget.scrollY)
            val offset = layout.getOffsetForHorizontal(line, event.x - widget.totalPaddingLeft + widget.scrollX)
            buffer.getSpans(offset, offset, URLSpan::class.java).firstOrNull()?.let {
                handler(it.url)
                return true
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}

/** A link of a message opens in the app's web screen. */
class MessageLinkListener(private val adapter: MessagesAdapter, private val kind: Int) : (String) -> Unit {
    override fun invoke(url: String) = adapter.attachmentHandler.fragment.chatViewModel.parseFile(url)
}

/** A file or image of a message: downloaded, or opened when it is an image. */
class AttachmentClickListener(
    private val adapter: MessagesAdapter,
    private val attachment: Message.Attachment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) = adapter.attachmentHandler.downloadAttachment(attachment)
}

/** Kind 1 of the merged app.card.flow.ActionClickListener (moved here): a quote scrolls to the quoted message. */
class QuoteClickListener(private val adapter: MessagesAdapter, private val quote: Message.Quote) : View.OnClickListener {
    override fun onClick(view: View) {
        val messageId = quote.messageId
        val messages = adapter.messages
        val lastIndex = messages.lastIndex
        val quoted = messages.firstOrNull { it.serverSideId == messageId }
        // Messages are laid out in reverse order
        val position = lastIndex - messages.indexOf(quoted)

        if (position <= adapter.messages.lastIndex) {
            adapter.recyclerView?.scrollToPosition(position)
        }
    }
}
