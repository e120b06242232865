/*
 * Describes navigation to the gallery destination. It pairs a fixed action id with a bundle that
 * holds the screen input under the key input, the same key GalleryFragmentArgs.fromBundle reads.
 */
package app.productcard.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valvotra.bnpl.productcard.presentation.view.GalleryScreenInput
import java.io.Serializable

class ToGalleryFragmentAction(val input: GalleryScreenInput) : NavDirections {
    override val actionId: Int
        get() = R.id.to_galleryFragment

    override val arguments: Bundle
        get() {
            // A fresh Bundle is built each time arguments is read.
            val result = Bundle()
            // Parcelable wins when the type implements both interfaces; the choice depends only on
            // the class, so every instance takes the same branch.
            if (Parcelable::class.java.isAssignableFrom(GalleryScreenInput::class.java)) {
                result.putParcelable("input", this.input as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(GalleryScreenInput::class.java)) {
                result.putSerializable("input", this.input as Serializable)
            } else {
                // The exception is raised only when arguments is read, not when the action is
                // constructed.
                throw UnsupportedOperationException(GalleryScreenInput::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    /**
     * Equality rests on input alone, so two actions with equal inputs are interchangeable.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToGalleryFragmentAction) return false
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
