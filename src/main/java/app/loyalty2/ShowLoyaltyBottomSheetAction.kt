/*
 * Navigation directions for the loyalty bottom sheet. Six constructor values and six fixed body
 * properties are packed into a Bundle under fixed keys. Object values go in as Parcelable or
 * Serializable, depending on which interface the checked class implements. equals, hashCode and
 * toString are written out so that the body properties take part, since a data class's generated
 * versions use only constructor properties.
 */
package app.loyalty2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valvotra.bnpl.cards.api.domain.models.CardInfo
import com.valvotra.bnpl.cards.api.domain.models.PaymentMethodInfo
import com.valvotra.bnpl.core.view.ThemeMode
import com.valvotra.bnpl.data.local.entity.option.OptionDate
import com.valvotra.bnpl.data.local.entity.option.OptionLoyalty
import com.valvotra.bnpl.presentation.module.orderdetails.viewmodel.ZonedDateTimeWrapper
import java.io.Serializable

data class ShowLoyaltyBottomSheetAction(
        val paymentMethodInfo: CardInfo,
        val orderId: String?,
        val optionLoyalty: OptionDate,
        val cardType: String,
        val bankName: String,
        val themeMode: ThemeMode,
) : NavDirections {
    /**
     * These body properties are the same for every instance and cannot be set through the
     * constructor or copy; paymentId, optionId and newDate always reach the Bundle as null.
     */
    val paymentId: String? = null
    val optionId: String? = null
    val newDate: ZonedDateTimeWrapper? = null
    val source: String = "LoyaltyDatePickerFragment"
    val disableAttachNewCardAction = false
    val isSbpPossible: Boolean = false
    /**
     * Fixed action id; every instance navigates with the same one.
     */
    override val actionId: Int
        get() = 2131362730

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putString("orderId", this.orderId)
            bundle.putString("paymentId", this.paymentId)
            bundle.putString("optionId", this.optionId)
            // Parcelable is checked before Serializable; if the checked class implements neither,
            // optionLoyalty is left out of the Bundle with no error.
            if (Parcelable::class.java.isAssignableFrom(OptionLoyalty::class.java)) {
                bundle.putParcelable("optionLoyalty", this.optionLoyalty as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(OptionLoyalty::class.java)) {
                bundle.putSerializable("optionLoyalty", this.optionLoyalty as Serializable)
            }
            if (Parcelable::class.java.isAssignableFrom(ZonedDateTimeWrapper::class.java)) {
                // newDate is always null, so the key is stored with a null value.
                bundle.putParcelable("newDate", this.newDate as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ZonedDateTimeWrapper::class.java)) {
                bundle.putSerializable("newDate", this.newDate as Serializable?)
            }
            // Written as a literal equal to the source field's value.
            bundle.putString("source", "LoyaltyDatePickerFragment")
            if (Parcelable::class.java.isAssignableFrom(PaymentMethodInfo::class.java)) {
                bundle.putParcelable("paymentMethodInfo", this.paymentMethodInfo as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PaymentMethodInfo::class.java)) {
                bundle.putSerializable("paymentMethodInfo", this.paymentMethodInfo as Serializable)
            } else {
                // paymentMethodInfo is the one argument whose missing interface is an error:
                // building the Bundle throws instead of skipping the key.
                throw UnsupportedOperationException(PaymentMethodInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            bundle.putString("cardType", this.cardType)
            bundle.putString("bankName", this.bankName)
            bundle.putBoolean("disableAttachNewCardAction", this.disableAttachNewCardAction)
            if (Parcelable::class.java.isAssignableFrom(ThemeMode::class.java)) {
                bundle.putParcelable("themeMode", this.themeMode as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ThemeMode::class.java)) {
                // themeMode is passed without a cast, so ThemeMode must be a Serializable type for
                // this line to compile.
                bundle.putSerializable("themeMode", this.themeMode)
            }
            bundle.putBoolean("isSbpPossible", this.isSbpPossible)
            return bundle
        }

    /**
     * Every constructor and body property is compared, source included, though the body values are
     * equal across all instances.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowLoyaltyBottomSheetAction) return false
        if (paymentMethodInfo != other.paymentMethodInfo) return false
        if (orderId != other.orderId) return false
        if (paymentId != other.paymentId) return false
        if (optionId != other.optionId) return false
        if (optionLoyalty != other.optionLoyalty) return false
        if (newDate != other.newDate) return false
        if (source != other.source) return false
        if (cardType != other.cardType) return false
        if (bankName != other.bankName) return false
        if (disableAttachNewCardAction != other.disableAttachNewCardAction) return false
        if (themeMode != other.themeMode) return false
        if (isSbpPossible != other.isSbpPossible) return false
        return true
    }

    /**
     * Starts from source and folds in each field as 31 * result + hash. A null orderId, paymentId,
     * optionId or newDate adds 0 through Kotlin's nullable hashCode. For a source hash h and a
     * card hash c, the second step gives 31*h + c.
     */
    override fun hashCode(): Int {
        var result = source.hashCode()
        result = 31 * result + paymentMethodInfo.hashCode()
        result = 31 * result + orderId.hashCode()
        result = 31 * result + paymentId.hashCode()
        result = 31 * result + optionId.hashCode()
        result = 31 * result + optionLoyalty.hashCode()
        result = 31 * result + newDate.hashCode()
        result = 31 * result + cardType.hashCode()
        result = 31 * result + bankName.hashCode()
        result = 31 * result + disableAttachNewCardAction.hashCode()
        result = 31 * result + themeMode.hashCode()
        result = 31 * result + isSbpPossible.hashCode()
        return result
    }

    /**
     * The text starts with ShowLoyaltyBottomSheet and lists source first, then the remaining
     * fields.
     */
    override fun toString(): String {
        return "ShowLoyaltyBottomSheet(source=$source, paymentMethodInfo=$paymentMethodInfo, orderId=$orderId, paymentId=$paymentId, optionId=$optionId, optionLoyalty=$optionLoyalty, newDate=$newDate, cardType=$cardType, bankName=$bankName, disableAttachNewCardAction=$disableAttachNewCardAction, themeMode=$themeMode, isSbpPossible=$isSbpPossible)"
    }
}
