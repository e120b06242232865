/*
 * Extends the base binding with attachments and quoted replies. After the base class sets the text
 * and time, it shows either a file name or an image thumbnail for the message's attachment, and
 * then fills or hides the quote block. Each view it touches is first given a known visibility,
 * because the holder is reused for other messages. Images load through Coil, which uses one
 * drawable as placeholder, error and fallback image.
 */
package app.chat

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import coil.load
import com.valvotra.bnpl.core.view.AppTextView
import ru.mellelor.android.sdk.Message

abstract class QuotedMessageViewHolder(
    private val listener2: MessagesAdapter,
    binding: ViewBinding
) : BaseMessageViewHolder(listener2, binding) {

    override fun bindMessage(message: Message, isLast: Boolean, showDate: Boolean, byRobot: Boolean) {
        super.bindMessage(message, isLast, showDate, byRobot)
        imageCard()!!.visibility = View.GONE
        fileNameText()!!.visibility = View.GONE
        // The attachment container is shown by default and hidden only when the message carries an
        // attachment.
        attachmentContainer()!!.visibility = View.VISIBLE
        val attachment = message.attachment
        // Drawable resource used as placeholder, error and fallback image
        val imagePlaceholder = 2131231197
        if (attachment != null) {
            attachmentContainer()!!.visibility = View.GONE
            // Without image info the attachment appears as a file name. The name is clickable only
            // when the message has an operatorId; otherwise the listener is cleared so that a
            // reused row cannot open an earlier attachment.
            if (attachment.fileInfo.imageInfo == null) {
                val fromOperator = message.operatorId != null
                fileNameText()!!.visibility = View.VISIBLE
                fileNameText()!!.text = attachment.fileInfo.fileName
                if (fromOperator) {
                    fileNameText()!!.setOnClickListener(AttachmentClickListener(listener2, attachment, 1))
                } else {
                    fileNameText()!!.setOnClickListener(null)
                }
            } else {
                val thumbUrl = attachment.fileInfo.imageInfo?.thumbUrl
                // When the thumbnail URL is null, both the image card and the file name stay
                // hidden.
                if (thumbUrl != null) {
                    imageView()!!.load(thumbUrl) {
                        placeholder(imagePlaceholder)
                        error(imagePlaceholder)
                        fallback(imagePlaceholder)
                    }
                    imageCard()!!.setOnClickListener(AttachmentClickListener(listener2, attachment, 0))
                    imageCard()!!.visibility = View.VISIBLE
                }
            }
        }
        val quote = message.quote
        if (quote != null) {
            val type = message.type
            quoteContainer()!!.visibility = View.VISIBLE
            quoteSenderName()!!.visibility = View.VISIBLE
            // The quote text depends on its state. PENDING shows a fixed string for operator
            // messages and the quoted text for others. FILLED shows the attachment's file name for
            // file types and the quoted text otherwise. NOT_FOUND hides the sender and shows a
            // fixed string. Any other state leaves the text empty.
            var text: String? = if (quote.state == Message.Quote.State.PENDING) {
                if (type == Message.Type.OPERATOR) {
                    "\u0426\u0438\u0442\u0430\u0442\u0430 \u0437\u0430\u0433\u0440\u0443\u0436\u0430\u0435\u0442\u0441\u044f"
                } else {
                    quote.messageText
                }
            } else {
                ""
            }
            if (quote.state == Message.Quote.State.FILLED) {
                text = if (quote.messageType in listener2.fileMessageTypes) {
                    quote.messageAttachment?.fileName
                } else {
                    quote.messageText
                }
            }
            if (quote.state == Message.Quote.State.NOT_FOUND) {
                quoteSenderName()!!.visibility = View.GONE
                text = "\u0426\u0438\u0442\u0430\u0442\u0430 \u043d\u0435\u0434\u043e\u0441\u0442\u0443\u043f\u043d\u0430"
            }
            quoteSenderName()!!.text = quote.senderName
            quoteMessageText()!!.text = text
            val quoteThumbUrl = quote.messageAttachment?.imageInfo?.thumbUrl
            // Shows the quote thumbnail when one exists, and the placeholder view otherwise.
            if (quoteThumbUrl != null) {
                quoteImage()!!.visibility = View.VISIBLE
                quotePlaceholder()!!.visibility = View.GONE
                quoteImage()!!.load(quoteThumbUrl) {
                    placeholder(imagePlaceholder)
                    error(imagePlaceholder)
                    fallback(imagePlaceholder)
                }
            } else {
                quoteImage()!!.visibility = View.GONE
                quotePlaceholder()!!.visibility = View.VISIBLE
            }
            quoteContainer()!!.setOnClickListener(QuoteClickListener(listener2, quote))
            // Returning here keeps the quote container visible; only messages without a quote
            // reach the line that hides it.
            return
        }
        quoteContainer()!!.visibility = View.GONE
    }

    abstract fun quoteContainer(): LinearLayout?

    abstract fun quoteSenderName(): AppTextView?

    abstract fun quoteMessageText(): AppTextView?

    abstract fun quoteImage(): AppCompatImageView?

    abstract fun quotePlaceholder(): AppCompatImageView?

    abstract fun attachmentContainer(): LinearLayout?

    abstract fun imageCard(): CardView?

    abstract fun fileNameText(): AppTextView?

    abstract fun imageView(): AppCompatImageView?

}
