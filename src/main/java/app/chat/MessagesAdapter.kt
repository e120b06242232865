/*
 * RecyclerView adapter for the chat list that shows the messages list in reverse, so position 0 is
 * its last element. Each position is mapped to a MessageViewType ordinal, and onCreateViewHolder
 * turns that ordinal back into a received, sent or info holder. Binding also looks at the
 * neighbouring messages to decide on date headers and on grouping runs of operator messages.
 */
package app.chat

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.mellelor.android.sdk.Message

class MessagesAdapter(
    val attachmentHandler: AttachmentDownloader
) : RecyclerView.Adapter<BaseMessageViewHolder>() {

    /**
     * The list is public and changed from outside; whoever changes it must also notify the
     * adapter.
     */
    val messages: MutableList<Message> = mutableListOf()
    val fileMessageTypes: Set<Message.Type> = setOf(Message.Type.FILE_FROM_OPERATOR, Message.Type.FILE_FROM_VISITOR)
    var recyclerView: RecyclerView? = null

    override fun getItemCount(): Int = messages.size

    override fun getItemViewType(position: Int): Int {
        // Reversed lookup: with 5 messages, position 0 reads index 4.
        val message = messages[messages.size - position - 1]
        // A message still being sent is always drawn as a visitor bubble, whatever its type.
        if (message.sendStatus == Message.SendStatus.SENDING) {
            return MessageViewType.VISITOR.ordinal
        }
        return when (message.type) {
            Message.Type.OPERATOR -> MessageViewType.OPERATOR.ordinal
            Message.Type.VISITOR -> MessageViewType.VISITOR.ordinal
            Message.Type.OPERATOR_BUSY -> MessageViewType.INFO_OPERATOR_BUSY.ordinal
            // Only a file message with an attachment that has no image info gets a file view type;
            // images and missing attachments fall back to the plain bubble.
            Message.Type.FILE_FROM_VISITOR -> if (message.attachment != null && (message.attachment?.fileInfo?.imageInfo == null)) {
                MessageViewType.FILE_FROM_VISITOR.ordinal
            } else {
                MessageViewType.VISITOR.ordinal
            }
            Message.Type.FILE_FROM_OPERATOR -> if (message.attachment != null && (message.attachment?.fileInfo?.imageInfo == null)) {
                MessageViewType.FILE_FROM_OPERATOR.ordinal
            } else {
                MessageViewType.OPERATOR.ordinal
            }
            Message.Type.KEYBOARD -> MessageViewType.KEYBOARD.ordinal
            // Every remaining type shares the INFO view type.
            Message.Type.INFO -> MessageViewType.INFO.ordinal
            else -> MessageViewType.INFO.ordinal
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: BaseMessageViewHolder, position: Int) {
        val messages = messages
        val messageIndex = messages.lastIndex - position
        val message = messages[messageIndex]
        // prevMessage is the item at position + 1 and nextMessage the item at position - 1; either
        // is null past the ends.
        val prevMessage = messages.getOrNull(messages.lastIndex - position - 1)
        val nextMessage = messages.getOrNull(messages.lastIndex - position + 1)
        val types: Set<Message.Type> = setOf(Message.Type.OPERATOR, Message.Type.FILE_FROM_OPERATOR)
        // Dividing time by 86,400,000 gives a whole-day number. For example, times 86,399,999 and
        // 86,400,000 fall on days 0 and 1, so the second one gets a header.
        val shouldShowDate = prevMessage == null || message.time / (24 * 3_600_000) != prevMessage.time / (24 * 3_600_000)
        // The first list element is never top; otherwise it is top when the previous item is not
        // an operator type or has a different operatorId.
        val isTop = prevMessage != null && (prevMessage.type !in types || prevMessage.operatorId != message.operatorId)
        // The last list element is bottom only when it is an operator type; any other message is
        // bottom when the next item breaks the operator run.
        val isBottom = (nextMessage == null && message.type in types) || (nextMessage != null && (nextMessage.type !in types || nextMessage.operatorId != message.operatorId))
        holder.bindMessage(message, shouldShowDate, isTop, isBottom)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseMessageViewHolder {
        // viewType must be an ordinal from getItemViewType, or the entries lookup throws.
        return when (MessageViewType.entries[viewType]) {
            MessageViewType.OPERATOR, MessageViewType.FILE_FROM_OPERATOR -> {
                val binding = parent.inflate(ReceivedBindingInflater.inflater)
                ReceivedMessageViewHolder(this, binding)
            }

            MessageViewType.VISITOR, MessageViewType.FILE_FROM_VISITOR -> {
                val binding = parent.inflate(SendBindingInflater.inflater)
                SendMessageViewHolder(this, binding)
            }

            else -> {
                // Every other view type, including KEYBOARD, INFO_OPERATOR_BUSY and INFO, uses the
                // info layout.
                val binding = parent.inflate(ChatInfoBindingInflater)
                ChatInfoViewHolder(this, binding)
            }
        }
    }

    /**
     * Matches by clientSideId and takes the first hit; the result is a list index, not an adapter
     * position, and is -1 when nothing matches.
     */
    fun findMessageIndex(message: Message): Int {
        val clientSideId = message.clientSideId
        val foundMessage = messages.firstOrNull { it.clientSideId == clientSideId }
        return messages.indexOf(foundMessage)
    }

    companion object
}
