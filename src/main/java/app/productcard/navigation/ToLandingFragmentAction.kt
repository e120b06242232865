/*
 * Describes navigation to the landing destination. It carries the source of the visit as a single
 * bundle entry under the key landingFrom, with equality and hashing based on that value alone.
 */
package app.productcard.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valvotra.bnpl.productcard.api.LandingFromSource
import java.io.Serializable

class ToLandingFragmentAction(val landingFrom: LandingFromSource) : NavDirections {
    override val actionId: Int
        get() = R.id.to_landingFragment

    override val arguments: Bundle
        get() {
            // A new Bundle is made on every access to arguments.
            val result = Bundle()
            // Parcelable storage is used first and Serializable only as a fallback; the check is
            // made on LandingFromSource's class, so all instances behave the same way.
            if (Parcelable::class.java.isAssignableFrom(LandingFromSource::class.java)) {
                result.putParcelable("landingFrom", this.landingFrom as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(LandingFromSource::class.java)) {
                result.putSerializable("landingFrom", this.landingFrom as Serializable)
            } else {
                // The exception appears when arguments is read, not when the action is created.
                throw UnsupportedOperationException(LandingFromSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    /**
     * Two actions are equal exactly when their landingFrom values are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToLandingFragmentAction) return false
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
