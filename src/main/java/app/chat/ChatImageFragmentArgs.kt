package app.chat

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavArgs

/** For the chat's `ChatImageFragment` (`navArgs()`): the image that [ShowImage] hands on under `uri`. */
data class ChatImageFragmentArgs(val uri: Uri) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatImageFragmentArgs =
            ChatImageFragmentArgs(requireNotNull(bundle.getParcelable<Uri>("uri")) { "Required argument \"uri\" is missing" })
    }
}
