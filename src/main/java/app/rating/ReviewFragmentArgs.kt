/*
 * Navigation arguments for the review screen, holding one required integer rate read from a
 * Bundle.
 */
package app.rating

import android.os.Bundle
import androidx.navigation.NavArgs

data class ReviewFragmentArgs(
    val rate: Int,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReviewFragmentArgs {
            // The class loader is set before any read, and a Bundle without a "rate" key throws
            // IllegalArgumentException rather than defaulting to 0.
            bundle.classLoader = ReviewFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("rate")) {
                throw IllegalArgumentException("Required argument \"rate\" is missing and does not have an android:defaultValue")
            } else {
                return ReviewFragmentArgs(rate = bundle.getInt("rate"))
            }
        }
    }
}
