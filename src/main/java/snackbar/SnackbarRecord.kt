package snackbar

import java.lang.ref.WeakReference

// For holders/TaggedHolder.kt: a queued or shown snackbar with its duration.
class SnackbarRecord(@JvmField var duration: Int, callback: SnackbarCallback) {
    @JvmField
    val callback = WeakReference(callback)
    @JvmField
    var paused = false
}
