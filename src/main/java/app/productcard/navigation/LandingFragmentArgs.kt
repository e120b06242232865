/*
 * Holds the landing fragment's navigation argument and rebuilds it from a Bundle, which must carry
 * a non-null value under the "landingFrom" key.
 */
package app.productcard.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvotra.bnpl.productcard.api.LandingFromSource
import java.io.Serializable

data class LandingFragmentArgs(
    val landingFrom: LandingFromSource
) : NavArgs {
    
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LandingFragmentArgs {
            // The class loader is set so that Parcelable or Serializable values of app classes can
            // be unmarshalled when read.
            bundle.classLoader = LandingFragmentArgs::class.java.classLoader
            
            val landingFrom: LandingFromSource? = if (bundle.containsKey("landingFrom")) {
                when {
                    // An enum passes the Serializable check because every Java enum is
                    // Serializable. A type that is neither Parcelable nor Serializable leads to
                    // UnsupportedOperationException.
                    Parcelable::class.java.isAssignableFrom(LandingFromSource::class.java) ||
                        Serializable::class.java.isAssignableFrom(LandingFromSource::class.java) -> {
                        // A stored value of some other type fails this cast with
                        // ClassCastException.
                        @Suppress("DEPRECATION")
                        bundle.get("landingFrom") as LandingFromSource?
                    }
                    else -> throw UnsupportedOperationException(
                        "${LandingFromSource::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else throw IllegalArgumentException("Required argument \"landingFrom\" is missing and does not have an android:defaultValue")
            
            // A key that is present but holds null throws IllegalArgumentException here, just as a
            // missing key does above.
            return LandingFragmentArgs(
                landingFrom = landingFrom ?: throw IllegalArgumentException("Argument \"landingFrom\" is marked as non-null but was passed a null value.")
            )
        }
    }
}
