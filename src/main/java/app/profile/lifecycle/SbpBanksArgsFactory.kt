/*
 * Builds SbpBanksFragmentArgs from a SavedStateHandle. Each key is checked with contains before it
 * is read, so an absent key and a key stored as null are handled differently. An absent key falls
 * back to a default. A null stored under a non-null argument throws IllegalArgumentException,
 * while nullable arguments simply take the null. orderId is the only key that must be present.
 */
package app.profile.lifecycle

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.valvotra.bnpl.presentation.module.orderdetails.viewmodel.ZonedDateTimeWrapper
import java.io.Serializable

object SbpBanksArgsFactory {

    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SbpBanksFragmentArgs {
        val orderId: String
        // orderId has no default, so a missing key or a stored null both throw
        // IllegalArgumentException.
        if (savedStateHandle.contains("orderId")) {
            orderId =
                savedStateHandle.get<String>("orderId") ?: throw IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value")
        } else {
            throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
        }

        // bindingId, paymentId and specialId accept either a missing key or a stored null, and
        // both give null.
        val bindingId: String?
        if (savedStateHandle.contains("bindingId")) {
            bindingId = savedStateHandle.get<String>("bindingId")
        } else {
            bindingId = null
        }

        val paymentId: String?
        if (savedStateHandle.contains("paymentId")) {
            paymentId = savedStateHandle.get<String>("paymentId")
        } else {
            paymentId = null
        }

        val byPayNowButtonClick: Boolean
        // If the key is absent the value is false, but if it is present and holds null the call
        // throws. For example, isByPayNowButtonClick mapped to null fails rather than becoming
        // false.
        if (savedStateHandle.contains("isByPayNowButtonClick")) {
            byPayNowButtonClick = savedStateHandle.get<Boolean>("isByPayNowButtonClick")
                ?: throw IllegalArgumentException("Argument \"isByPayNowButtonClick\" of type boolean does not support null values")
        } else {
            byPayNowButtonClick = false
        }

        val withFines: Boolean
        if (savedStateHandle.contains("isWithFines")) {
            withFines = savedStateHandle.get<Boolean>("isWithFines")
                ?: throw IllegalArgumentException("Argument \"isWithFines\" of type boolean does not support null values")
        } else {
            withFines = false
        }

        val optionId: String
        // Unlike the nullable string keys, optionId turns a missing key into an empty string but
        // rejects a stored null.
        if (savedStateHandle.contains("optionId")) {
            optionId = savedStateHandle.get<String>("optionId")
                ?: throw IllegalArgumentException("Argument \"optionId\" is marked as non-null but was passed a null value")
        } else {
            optionId = ""
        }

        val newPaymentDate: ZonedDateTimeWrapper?
        if (savedStateHandle.contains("newPaymentDate")) {
            // This checks the type, not the value. If ZonedDateTimeWrapper implements neither
            // Parcelable nor Serializable, any handle that contains newPaymentDate throws.
            // Otherwise the stored value, which may be null, is used as it is.
            if (Parcelable::class.java.isAssignableFrom(ZonedDateTimeWrapper::class.java) ||
                Serializable::class.java.isAssignableFrom(ZonedDateTimeWrapper::class.java)
            ) {
                newPaymentDate = savedStateHandle.get<ZonedDateTimeWrapper?>("newPaymentDate")
            } else {
                throw UnsupportedOperationException(
                    ZonedDateTimeWrapper::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        } else {
            newPaymentDate = null
        }

        val specialId: String?
        if (savedStateHandle.contains("specialId")) {
            specialId = savedStateHandle.get<String>("specialId")
        } else {
            specialId = null
        }

        val fromOptions: Boolean
        if (savedStateHandle.contains("isFromOptions")) {
            fromOptions = savedStateHandle.get<Boolean>("isFromOptions")
                ?: throw IllegalArgumentException("Argument \"isFromOptions\" of type boolean does not support null values")
        } else {
            fromOptions = false
        }

        // The arguments are positional and must follow the constructor order. The keys keep their
        // "is" prefix, while the local names here drop it.
        return SbpBanksFragmentArgs(
            orderId, bindingId, paymentId, byPayNowButtonClick, withFines, optionId, newPaymentDate, specialId, fromOptions
        )
    }
}
