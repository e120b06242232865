package fragmentutils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** For `BaseWebViewFragment`: the activity a (possibly wrapped) context belongs to; null if none. */
tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
