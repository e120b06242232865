/*
 * Holds the one required navigation argument of the gallery screen and rebuilds it from a Bundle.
 * Equality, hash and text form depend on input alone, so two instances with equal inputs are
 * equal.
 */
package app.productcard.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvotra.bnpl.productcard.presentation.view.GalleryScreenInput
import java.io.Serializable

class GalleryFragmentArgs(val input: GalleryScreenInput) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GalleryFragmentArgs) return false
        if (input != other.input) return false
        return true
    }

    override fun hashCode(): Int {
        return this.input.hashCode()
    }

    override fun toString(): String {
        return "GalleryFragmentArgs(input=" + this.input + ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GalleryFragmentArgs {
            // The class loader is set first so the bundle can unparcel GalleryScreenInput when the
            // key is read.
            bundle.classLoader = GalleryFragmentArgs::class.java.classLoader
            val input: GalleryScreenInput?
            if (!bundle.containsKey("input")) {
                // The argument has no default value, so a missing key fails at once with
                // IllegalArgumentException.
                throw IllegalArgumentException("Required argument \"input\" is missing and does not have an android:defaultValue")
            }
            // Bundle storage needs Parcelable or Serializable; this is checked on the class rather
            // than the value, so it gives the same result on every call.
            if (!Parcelable::class.java.isAssignableFrom(GalleryScreenInput::class.java) && !Serializable::class.java.isAssignableFrom(GalleryScreenInput::class.java)) {
                throw UnsupportedOperationException(GalleryScreenInput::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key stored with a null value passes the containsKey check, so null is rejected
            // separately right after this read.
            input = bundle.get("input") as GalleryScreenInput?
            if (input == null) {
                throw IllegalArgumentException("Argument \"input\" is marked as non-null but was passed a null value.")
            }
            return GalleryFragmentArgs(input)
        }
    }
}
