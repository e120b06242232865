/*
 * Navigation arguments for the SBP banks dialog as one immutable data class. fromBundle reads the
 * same keys with the same defaults as SbpBanksArgsFactory, with one difference. Bundle.getBoolean
 * yields false for a key that is present but holds null, so booleans never throw here. orderId is
 * required. optionId defaults to an empty string, and the other optional values default to null or
 * false.
 */
package app.profile.lifecycle

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvotra.bnpl.presentation.module.orderdetails.viewmodel.ZonedDateTimeWrapper
import java.io.Serializable

data class SbpBanksFragmentArgs(
    val orderId: String,
    val bindingId: String?,
    val paymentId: String?,
    val isByPayNowButtonClick: Boolean,
    val isWithFines: Boolean,
    val optionId: String,
    val newPaymentDate: ZonedDateTimeWrapper?,
    val specialId: String?,
    val isFromOptions: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SbpBanksFragmentArgs {
            // The class loader is set first so that Parcelable values such as newPaymentDate can
            // be unmarshalled with the app's classes. Without it, reading them may fail to find
            // the class.
            bundle.setClassLoader(SbpBanksFragmentArgs::class.java.getClassLoader())
            val orderId: String
            // A missing orderId or a null orderId both throw IllegalArgumentException.
            if (bundle.containsKey("orderId")) {
                val orderId2: String? = bundle.getString("orderId")
                if (orderId2 == null) {
                    throw IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.")
                } else {
                    orderId = orderId2
                }
            } else {
                throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            }

            val bindingId: String?
            if (bundle.containsKey("bindingId")) {
                // For nullable strings, a missing key and a stored null both end up as null.
                bindingId = bundle.getString("bindingId")
            } else {
                bindingId = null
            }

            val paymentId: String?
            if (bundle.containsKey("paymentId")) {
                paymentId = bundle.getString("paymentId")
            } else {
                paymentId = null
            }

            val byPayNowButtonClick: Boolean
            if (bundle.containsKey("isByPayNowButtonClick")) {
                // getBoolean returns false for a null or for a value of the wrong type, so a
                // present but unusable value reads the same as an absent one.
                byPayNowButtonClick = bundle.getBoolean("isByPayNowButtonClick")
            } else {
                byPayNowButtonClick = false
            }

            val withFines: Boolean
            if (bundle.containsKey("isWithFines")) {
                withFines = bundle.getBoolean("isWithFines")
            } else {
                withFines = false
            }

            val optionId: String
            // optionId is the only optional string that rejects an explicit null. When its key is
            // absent it becomes an empty string.
            if (bundle.containsKey("optionId")) {
                val optionId2: String? = bundle.getString("optionId")
                if (optionId2 == null) {
                    throw IllegalArgumentException("Argument \"optionId\" is marked as non-null but was passed a null value.")
                } else {
                    optionId = optionId2
                }
            } else {
                optionId = ""
            }

            val newPaymentDate: ZonedDateTimeWrapper?
            if (bundle.containsKey("newPaymentDate")) {
                // This is a fixed check on the class, not on the stored value. If the wrapper were
                // neither Parcelable nor Serializable, any bundle with this key would throw.
                if (Parcelable::class.java.isAssignableFrom(ZonedDateTimeWrapper::class.java) || Serializable::class.java.isAssignableFrom(ZonedDateTimeWrapper::class.java)) {
                    // The untyped get is cast to a nullable wrapper, so a stored null is accepted,
                    // while a value of another type throws ClassCastException.
                    newPaymentDate = bundle.get("newPaymentDate") as ZonedDateTimeWrapper?
                } else {
                    throw UnsupportedOperationException(
                        ZonedDateTimeWrapper::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                newPaymentDate = null
            }

            val specialId: String?
            if (bundle.containsKey("specialId")) {
                specialId = bundle.getString("specialId")
            } else {
                specialId = null
            }

            val fromOptions: Boolean
            if (bundle.containsKey("isFromOptions")) {
                fromOptions = bundle.getBoolean("isFromOptions")
            } else {
                fromOptions = false
            }

            // The values are passed by position in the same order as the constructor parameters,
            // so reordering either one silently swaps fields of the same type.
            return SbpBanksFragmentArgs(
                orderId, bindingId, paymentId, byPayNowButtonClick, withFines, optionId, newPaymentDate, specialId, fromOptions
            )
        }
    }
}
