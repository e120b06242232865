/*
 * Typed holder for the required storeId navigation argument. fromBundle rebuilds it from a Bundle
 * and throws IllegalArgumentException, with separate messages, when the key is absent and when it
 * maps to null.
 */
package app.store.detail

import androidx.navigation.NavArgs
import android.os.Bundle

data class DetailedStoreFlowFragmentArgs(
    val storeId: String,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): DetailedStoreFlowFragmentArgs {
            bundle.classLoader = DetailedStoreFlowFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("storeId")) {
                throw IllegalArgumentException("Required argument \"storeId\" is missing and does not have an android:defaultValue")
            } else {
                val storeId = bundle.getString("storeId")
                    ?: throw IllegalArgumentException("Argument \"storeId\" is marked as non-null but was passed a null value.")
                return DetailedStoreFlowFragmentArgs(storeId)
            }
        }
    }
}
