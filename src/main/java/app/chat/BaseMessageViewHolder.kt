/*
 * Binds one chat message into its row: text messages get their text with tappable web links, while
 * message types listed in the adapter's fileMessageTypes keep the text view hidden. Subclasses
 * supply the views through the abstract accessors and extend bindMessage after calling it.
 */
package app.chat

import android.text.util.Linkify
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.format.dayMonthFormat
import app.format.timeFormat
import com.valvotra.bnpl.core.view.AppTextView
import java.time.Instant
import java.time.ZoneId
import ru.mellelor.android.sdk.Message

abstract class BaseMessageViewHolder(
    private val listener: MessagesAdapter,
    binding: ViewBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The return types are nullable, but bindMessage dereferences each accessor with !!, so a
     * subclass must return a real view or binding throws.
     */
    abstract fun messageText(): AppTextView?

    abstract fun timeText(): AppTextView?

    abstract fun dateText(): AppTextView?

    open fun bindMessage(message: Message, isLast: Boolean, showDate: Boolean, byRobot: Boolean) {
        // Hidden first so that a reused row which last showed text does not keep it for a file
        // message.
        messageText()!!.visibility = View.GONE
        if (!listener.fileMessageTypes.contains(message.type)) {
            messageText()!!.visibility = View.VISIBLE
            messageText()!!.text = message.text
            val handler = app.chat.LinkMovementHandler()
            val txtView = messageText()!!
            txtView.movementMethod = handler
            Linkify.addLinks(txtView, Linkify.WEB_URLS)
            handler.listener = app.chat.MessageLinkListener(listener, 3)
            messageText()!!.visibility = View.VISIBLE
        }

        // Only the last message shows this label. message.time is epoch milliseconds converted to
        // the device's default zone, so 0 becomes 1970-01-01T00:00Z shifted to local time.
        timeText()!!.visibility = if (isLast) View.VISIBLE else View.GONE
        if (isLast) {
            timeText()!!.text = dayMonthFormat.format(Instant.ofEpochMilli(message.time).atZone(
                ZoneId.systemDefault()))
        }
        dateText()!!.visibility = View.VISIBLE
        dateText()!!.text =
            timeFormat.format(Instant.ofEpochMilli(message.time).atZone(
                ZoneId.systemDefault()
            ))
    }
}
