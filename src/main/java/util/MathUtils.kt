package util

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * Small shared helpers of the app's payloads.
 */
object MathUtils {

    /** Bundles the given key/value pairs as a payload's extras. */
    @JvmStatic
    fun extrasOf(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)
}
