package ru.mellelor.android.sdk

import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stand-in for the support chat SDK's session (the SDK is not served by a registry): a session opened with the
 * client's chat token whose [stream] keeps the conversation in memory. Nothing answers on the operator's side:
 * what the client sends is listed back with its send status, and [MessageStream.messages] is what a listener sees.
 */
class MellelorSession(val token: String) {

    var stream: MessageStream? = MessageStream()
        private set

    var isResumed = false
        private set

    fun resume() {
        check(stream != null) { "MellelorSession was destroyed" }
        isResumed = true
    }

    fun pause() {
        isResumed = false
    }

    fun destroyWithClearVisitorData() {
        isResumed = false
        stream = null
    }
}

/** The stand-in session's conversation: the messages, oldest first, and the listener told of each change. */
class MessageStream {

    fun interface MessageListener {
        fun messagesChanged(messages: List<Message>)
    }

    val messages = CopyOnWriteArrayList<Message>()
    var isChatStarted = false
        private set
    private var listener: MessageListener? = null

    fun setMessageListener(listener: MessageListener?) {
        this.listener = listener
        listener?.messagesChanged(messages.toList())
    }

    fun startChat() {
        isChatStarted = true
    }

    fun closeChat() {
        isChatStarted = false
    }

    /** The chat's read mark: the stand-in counts nothing unread. */
    fun setChatRead() {}

    /** Adds the client's message as sending, then as sent; returns its client-side id. */
    fun sendMessage(text: String): String = send(Message.Type.VISITOR, text, null)

    /** Adds the client's file (its name and where it is read from) as a file message; returns its client-side id. */
    fun sendFile(url: String, fileName: String, contentType: String?): String = send(
        Message.Type.FILE_FROM_VISITOR, fileName,
        Message.Attachment(Message.FileInfo(fileName, url, contentType, 0L, null)),
    )

    private fun send(type: Message.Type, text: String, attachment: Message.Attachment?): String {
        check(isChatStarted) { "the chat is not started" }
        val id = UUID.randomUUID().toString()
        val time = System.currentTimeMillis()
        messages += Message(id, type, text, time, sendStatus = Message.SendStatus.SENDING, attachment = attachment)
        notifyListener()
        messages.replaceAll { if (it.clientSideId == id) Message(id, type, text, time, serverSideId = id, attachment = attachment) else it }
        notifyListener()
        return id
    }

    private fun notifyListener() {
        listener?.messagesChanged(messages.toList())
    }
}
