package snackbar

import android.os.Handler
import android.os.Message
import holders.TaggedHolder

// For holders/TaggedHolder.kt: dismisses a snackbar whose time ran out (event 2), if it
// is still the current or the next one.
class TimeoutCallback(private val manager: TaggedHolder) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what != 0) {
            return false
        }
        val record = msg.obj as SnackbarRecord
        synchronized(manager.primary!!) {
            if (manager.tertiary === record || manager.quaternary === record) {
                manager.postToHandler(record, 2)
            }
        }
        return true
    }
}
