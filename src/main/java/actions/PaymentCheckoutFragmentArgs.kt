/*
 * Holds the checkout screen's navigation arguments and rebuilds them from a Bundle, throwing
 * IllegalArgumentException on a missing or invalid key.
 */
package actions

import android.os.Bundle
import androidx.navigation.NavArgs

data class PaymentCheckoutFragmentArgs(
    val guid: String,
    val originalUrl: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentCheckoutFragmentArgs {
            bundle.classLoader = PaymentCheckoutFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("guid")) {
                throw IllegalArgumentException("Required argument \"guid\" is missing and does not have an android:defaultValue")
            }
            // The key being present is not enough: a stored null guid also throws.
            val guid = bundle.getString("guid")
                ?: throw IllegalArgumentException("Argument \"guid\" is marked as non-null but was passed a null value.")
            // The originalUrl key is required even though its value may be null. So a bundle with
            // originalUrl set to null gives args with a null url, while a bundle without the key
            // throws.
            if (!bundle.containsKey("originalUrl")) {
                throw IllegalArgumentException("Required argument \"originalUrl\" is missing and does not have an android:defaultValue")
            }
            val originalUrl = bundle.getString("originalUrl")
            return PaymentCheckoutFragmentArgs(guid, originalUrl)
        }
    }
}
