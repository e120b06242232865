/*
 * Describes navigation to the gallery destination. It uses the same action id and the same input
 * key as ToGalleryFragmentAction, so GalleryFragmentArgs.fromBundle can read either one.
 */
package app.productcard.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valvotra.bnpl.productcard.presentation.view.GalleryScreenInput
import java.io.Serializable

class ToGalleryFragmentActionV2(val input: GalleryScreenInput) : NavDirections {
    override val actionId: Int
        get() = R.id.to_galleryFragment

    override val arguments: Bundle
        get() {
            // Each read of arguments creates a new Bundle, so changes to one result do not reach
            // later ones.
            val result = Bundle()
            // When GalleryScreenInput is both Parcelable and Serializable, the Parcelable branch
            // is taken; the test looks at the class, not the instance.
            if (Parcelable::class.java.isAssignableFrom(GalleryScreenInput::class.java)) {
                result.putParcelable("input", this.input as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(GalleryScreenInput::class.java)) {
                result.putSerializable("input", this.input as Serializable)
            } else {
                // Failure shows up when the arguments are read, since construction does no type
                // check.
                throw UnsupportedOperationException(GalleryScreenInput::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    /**
     * Only input takes part in equality, matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToGalleryFragmentActionV2) return false
        if (input != other.input) return false
        return true
    }

    override fun hashCode(): Int {
        return this.input.hashCode()
    }

    override fun toString(): String {
        return "ToGalleryFragment(input=" + this.input + ")"
    }
}
