package ru.mellelor.android.sdk

/**
 * Stand-in for the support chat SDK's message (the SDK is not served by a registry): a plain value
 * with only the members the app's chat screen reads (type, send status, text, time, operator,
 * client-side and server-side id, quote, attachment and its file info).
 */
class Message(
    val clientSideId: String,
    val type: Type,
    val text: String,
    val time: Long,
    val operatorId: String? = null,
    val sendStatus: SendStatus = SendStatus.SENT,
    val attachment: Attachment? = null,
    val quote: Quote? = null,
    val serverSideId: String? = null,
) {
    enum class Type { OPERATOR, VISITOR, OPERATOR_BUSY, FILE_FROM_OPERATOR, FILE_FROM_VISITOR, KEYBOARD, INFO }

    enum class SendStatus { SENDING, SENT }

    class ImageInfo(val thumbUrl: String?)

    class FileInfo(
        val fileName: String,
        val url: String?,
        val contentType: String?,
        val size: Long,
        val imageInfo: ImageInfo?,
    )

    class Attachment(
        val fileInfo: FileInfo,
        val state: String? = null,
        val errorType: String? = null,
        val errorMessage: String? = null,
    )

    class Quote(
        val state: State,
        val senderName: String?,
        val messageText: String?,
        val messageType: Type?,
        val messageAttachment: FileInfo?,
        val messageId: String? = null,
    ) {
        enum class State { PENDING, FILLED, NOT_FOUND }
    }
}
