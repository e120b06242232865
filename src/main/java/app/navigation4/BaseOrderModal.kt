/*
 * Describes one navigation to R.id.baseOrderModal. The data class carries order and payment
 * values, and actionId names the target. arguments packs every field into a Bundle under a key
 * equal to its property name. Each class-typed field is stored as Parcelable or as Serializable,
 * depending on which interface its declared class implements, and this is checked at runtime on
 * every read.
 */
package app.navigation4

import android.os.Bundle
import android.os.Parcelable
import com.valvotra.bnpl.R
import com.valvotra.bnpl.cards.api.domain.models.CardInfo
import com.valvotra.bnpl.cards.api.domain.models.PaymentMethodInfo
import com.valvotra.bnpl.core.view.ThemeMode
import com.valvotra.bnpl.data.local.entity.option.OptionLoyalty
import com.valvotra.bnpl.presentation.module.orderdetails.viewmodel.ZonedDateTimeWrapper
import androidx.navigation.NavDirections
import java.io.Serializable

/**
 * Only source, paymentMethodInfo and orderId must be given. The other fields default to null,
 * empty strings, false or THEME_MODE_DEFAULT, and equality compares all twelve fields.
 */
data class BaseOrderModal(
    val source: String,
    val paymentMethodInfo: CardInfo,
    val orderId: String,
    val paymentId: String? = null,
    val optionId: String? = null,
    val optionLoyalty: OptionLoyalty? = null,
    val newDate: ZonedDateTimeWrapper? = null,
    val cardType: String = "",
    val bankName: String = "",
    val disableAttachNewCardAction: Boolean = false,
    val themeMode: ThemeMode = ThemeMode.THEME_MODE_DEFAULT,
    val isSbpPossible: Boolean = false,
) : NavDirections {
    override val actionId: Int get() = R.id.baseOrderModal

    /**
     * This is a getter, not a stored value, so each read builds a new Bundle from the current
     * fields.
     */
    override val arguments: Bundle get() =
        Bundle().apply {
            putString("orderId", this@BaseOrderModal.orderId)
            // Null ids are stored as null entries, so the key exists even when the value is
            // absent.
            putString("paymentId", this@BaseOrderModal.paymentId)
            putString("optionId", this@BaseOrderModal.optionId)
            // The nullable cast lets a missing optionLoyalty be stored as a null entry. If
            // OptionLoyalty implements neither interface, no optionLoyalty key is written at all.
            // Parcelable is tried first, so a class implementing both is stored as Parcelable.
            if (Parcelable::class.java.isAssignableFrom(
                    OptionLoyalty::class.java,
                )
            ) {
                putParcelable(
                    "optionLoyalty",
                    this@BaseOrderModal.optionLoyalty as Parcelable?,
                )
            } else if (Serializable::class.java.isAssignableFrom(
                    OptionLoyalty::class.java,
                )
            ) {
                putSerializable(
                    "optionLoyalty",
                    this@BaseOrderModal.optionLoyalty as Serializable?,
                )
            }
            if (Parcelable::class.java.isAssignableFrom(
                    ZonedDateTimeWrapper::class.java,
                )
            ) {
                putParcelable("newDate", this@BaseOrderModal.newDate as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(
                    ZonedDateTimeWrapper::class.java,
                )
            ) {
                putSerializable("newDate", this@BaseOrderModal.newDate as Serializable?)
            }
            putString("source", this@BaseOrderModal.source)
            // Unlike the optional fields, paymentMethodInfo has no silent fallback: if
            // PaymentMethodInfo implements neither interface, reading arguments throws.
            if (Parcelable::class.java.isAssignableFrom(PaymentMethodInfo::class.java)) {
                putParcelable("paymentMethodInfo", this@BaseOrderModal.paymentMethodInfo as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PaymentMethodInfo::class.java)) {
                putSerializable("paymentMethodInfo", this@BaseOrderModal.paymentMethodInfo as Serializable)
            } else {
                throw UnsupportedOperationException(
                    PaymentMethodInfo::class.java.name + " must implement Parcelable or Serializable" +
                        " or must be an Enum.",
                )
            }
            // Empty-string defaults are written as they are, so the receiver sees an empty value
            // rather than a missing key.
            putString("cardType", this@BaseOrderModal.cardType)
            putString("bankName", this@BaseOrderModal.bankName)
            putBoolean("disableAttachNewCardAction", this@BaseOrderModal.disableAttachNewCardAction)
            // This makes the same choice as above, but themeMode is never null here, so the
            // non-null cast is used.
            if (Parcelable::class.java.isAssignableFrom(ThemeMode::class.java)) {
                putParcelable("themeMode", this@BaseOrderModal.themeMode as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ThemeMode::class.java)) {
                putSerializable("themeMode", this@BaseOrderModal.themeMode as Serializable)
            }
            putBoolean("isSbpPossible", this@BaseOrderModal.isSbpPossible)
        }
}
