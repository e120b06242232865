/*
 * Holds the navigation argument for the debug screen and reads it from a Bundle. fromBundle
 * requires a non-null string under the key mode and throws IllegalArgumentException otherwise.
 */
package app.debug2

import android.os.Bundle
import androidx.navigation.NavArgs

data class DebugScreenFragmentArgs(
    val mode: String
) : NavArgs {

    /**
     * @throws IllegalArgumentException if argument is missing or of the wrong type
     */
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DebugScreenFragmentArgs {
            // Set before any read so that the bundle unparcels with this class's loader.
            bundle.classLoader = DebugScreenFragmentArgs::class.java.classLoader
            val mode: String?
            if (bundle.containsKey("mode")) {
                mode = bundle.getString("mode")
                if (mode == null) {
                    throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
            }
            return DebugScreenFragmentArgs(mode)
        }
    }
}
