package snackbar

import android.os.Handler
import android.os.Looper

// For holders/TaggedHolder.kt: a snackbar that the manager shows and hides on the main
// thread: message 0 shows it, message 1 hides it with the event in arg1.
abstract class BaseSnackbar {
    abstract fun showView()
    abstract fun hideView(event: Int)

    companion object {
        @JvmField
        val HANDLER = Handler(Looper.getMainLooper()) { message ->
            when (message.what) {
                0 -> {
                    (message.obj as BaseSnackbar).showView()
                    true
                }
                1 -> {
                    (message.obj as BaseSnackbar).hideView(message.arg1)
                    true
                }
                else -> false
            }
        }
    }
}
