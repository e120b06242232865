/*
 * Navigation action to the image screen that puts the image Uri into the arguments bundle under
 * the key uri.
 */
package app.chat

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valvotra.bnpl.R
import java.io.Serializable

data class ShowImage(val uri: Uri) : NavDirections {
    override val actionId: Int get() = R.id.action_showImage

    override val arguments: Bundle get() = Bundle().apply {
        // Uri implements Parcelable, so the first branch stores it; the bundle is rebuilt on every
        // read of arguments.
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
            putParcelable("uri", uri as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
            putSerializable("uri", uri as Serializable)
        } else {
            throw UnsupportedOperationException(
                Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
    }
}
