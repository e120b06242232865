/*
 * Describes navigation to the landing destination. It uses the same action id and landingFrom key
 * as ToLandingFragmentAction, and equality and hashing depend only on landingFrom.
 */
package app.productcard.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valvotra.bnpl.productcard.api.LandingFromSource
import java.io.Serializable

class ToLandingFragmentActionV2(val landingFrom: LandingFromSource) : NavDirections {
    override val actionId: Int
        get() = R.id.to_landingFragment

    override val arguments: Bundle
        get() {
            // Each read of arguments yields a separate Bundle instance.
            val result = Bundle()
            // A type that is both Parcelable and Serializable is stored as Parcelable, because
            // that branch is tested first on the class.
            if (Parcelable::class.java.isAssignableFrom(LandingFromSource::class.java)) {
                result.putParcelable("landingFrom", this.landingFrom as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(LandingFromSource::class.java)) {
                result.putSerializable("landingFrom", this.landingFrom as Serializable)
            } else {
                // The exception is raised lazily, when arguments is read, rather than in the
                // constructor.
                throw UnsupportedOperationException(LandingFromSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    /**
     * Equality compares landingFrom only, in step with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToLandingFragmentActionV2) return false
        if (landingFrom != other.landingFrom) return false
        return true
    }

    override fun hashCode(): Int {
        return this.landingFrom.hashCode()
    }

    override fun toString(): String {
        return "ToLandingFragment(landingFrom=" + this.landingFrom + ")"
    }
}
