/*
 * Navigation request for R.id.displaySbpBanks. The fields hold an order and optional payment
 * context, and arguments copies each one into a new Bundle keyed by its property name.
 */
package app.navigation4

import android.os.Bundle
import android.os.Parcelable
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.module.orderdetails.viewmodel.ZonedDateTimeWrapper
import androidx.navigation.NavDirections
import java.io.Serializable

/**
 * Only orderId is required. optionId defaults to an empty string rather than null, unlike the
 * other id fields.
 */
data class DisplaySbpBanks(
    val orderId: String,
    val bindingId: String? = null,
    val paymentId: String? = null,
    val isByPayNowButtonClick: Boolean = false,
    val isWithFines: Boolean = false,
    val optionId: String = "",
    val newPaymentDate: ZonedDateTimeWrapper? = null,
    val specialId: String? = null,
    val isFromOptions: Boolean = false,
) : NavDirections {
    override val actionId: Int get() = R.id.displaySbpBanks

    override val arguments: Bundle get() =
        Bundle().apply {
            putString("orderId", this@DisplaySbpBanks.orderId)
            putString("bindingId", this@DisplaySbpBanks.bindingId)
            putString("paymentId", this@DisplaySbpBanks.paymentId)
            putBoolean("isByPayNowButtonClick", this@DisplaySbpBanks.isByPayNowButtonClick)
            putBoolean("isWithFines", this@DisplaySbpBanks.isWithFines)
            putString("optionId", this@DisplaySbpBanks.optionId)
            // newPaymentDate may be null and is then stored as a null entry. If
            // ZonedDateTimeWrapper implements neither Parcelable nor Serializable, the key is left
            // out instead of throwing.
            if (Parcelable::class.java.isAssignableFrom(
                    ZonedDateTimeWrapper::class.java,
                )
            ) {
                putParcelable("newPaymentDate", this@DisplaySbpBanks.newPaymentDate as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(
                    ZonedDateTimeWrapper::class.java,
                )
            ) {
                putSerializable("newPaymentDate", this@DisplaySbpBanks.newPaymentDate as Serializable?)
            }
            putString("specialId", this@DisplaySbpBanks.specialId)
            // Each key is independent, so the order of the puts does not change the resulting
            // Bundle.
            putBoolean("isFromOptions", this@DisplaySbpBanks.isFromOptions)
        }
}
