/*
 * Holds the twelve navigation arguments of an order modal view and rebuilds them from a Bundle.
 * fromBundle reads each key in turn: it uses a per-key default or throws when a required value is
 * absent, then passes the values by position to the constructor. equals, hashCode and toString
 * cover all twelve properties, so two instances built from identical bundles compare equal and
 * hash alike.
 */
package app.orderdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvotra.bnpl.cards.api.domain.models.PaymentMethodInfo
import com.valvotra.bnpl.core.view.ThemeMode
import com.valvotra.bnpl.data.local.entity.option.OptionLoyalty
import com.valvotra.bnpl.presentation.module.orderdetails.viewmodel.ZonedDateTimeWrapper
import java.io.Serializable

class BaseOrderModalViewArgs(
    val source: String,
    val paymentMethodInfo: PaymentMethodInfo,
    val orderId: String?,
    val paymentId: String?,
    val optionId: String?,
    val optionLoyalty: OptionLoyalty?,
    val newDate: ZonedDateTimeWrapper?,
    val cardType: String,
    val bankName: String,
    val disableAttachNewCardAction: Boolean,
    val themeMode: ThemeMode,
    val isSbpPossible: Boolean,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BaseOrderModalViewArgs {
            // Set before any value is read, so the Parcelable and Serializable values below are
            // unmarshalled with the loader that loaded this class.
            bundle.classLoader = BaseOrderModalViewArgs::class.java.classLoader
            // orderId, paymentId and optionId are optional. A missing key and a key stored with a
            // null value both give null, so the two cases cannot be told apart afterwards.
            val tmpOrderId : String?
            if (bundle.containsKey("orderId")) {
                tmpOrderId = bundle.getString("orderId")
            } else {
                tmpOrderId = null
            }
            val tmpPaymentId : String?
            if (bundle.containsKey("paymentId")) {
                tmpPaymentId = bundle.getString("paymentId")
            } else {
                tmpPaymentId = null
            }
            val tmpOptionId : String?
            if (bundle.containsKey("optionId")) {
                tmpOptionId = bundle.getString("optionId")
            } else {
                tmpOptionId = null
            }
            val tmpOptionLoyalty: OptionLoyalty?
            if (bundle.containsKey("optionLoyalty")) {
                // The check is made on the declared class, not on the stored value, so for a given
                // class it either always passes or always throws. The cast that follows throws
                // ClassCastException if the key holds an object of another type.
                if (Parcelable::class.java.isAssignableFrom(OptionLoyalty::class.java) || Serializable::class.java.isAssignableFrom(OptionLoyalty::class.java)) {
                    tmpOptionLoyalty = bundle.get("optionLoyalty") as OptionLoyalty?
                } else {
                    throw UnsupportedOperationException(OptionLoyalty::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                tmpOptionLoyalty = null
            }
            val tmpNewDate: ZonedDateTimeWrapper?
            if (bundle.containsKey("newDate")) {
                if (Parcelable::class.java.isAssignableFrom(ZonedDateTimeWrapper::class.java) || Serializable::class.java.isAssignableFrom(ZonedDateTimeWrapper::class.java)) {
                    tmpNewDate = bundle.get("newDate") as ZonedDateTimeWrapper?
                } else {
                    throw UnsupportedOperationException(ZonedDateTimeWrapper::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                tmpNewDate = null
            }
            // source and paymentMethodInfo are required. A missing key and a key mapped to null
            // both end in IllegalArgumentException, so callers must put both values before
            // navigating.
            val tmpSource : String
            if (bundle.containsKey("source")) {
                tmpSource = bundle.getString("source")
                        ?: throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            }
            val tmpPaymentMethodInfo: PaymentMethodInfo
            if (bundle.containsKey("paymentMethodInfo")) {
                if (Parcelable::class.java.isAssignableFrom(PaymentMethodInfo::class.java) || Serializable::class.java.isAssignableFrom(PaymentMethodInfo::class.java)) {
                    tmpPaymentMethodInfo = bundle.get("paymentMethodInfo") as PaymentMethodInfo?
                            ?: throw IllegalArgumentException("Argument \"paymentMethodInfo\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(PaymentMethodInfo::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"paymentMethodInfo\" is missing and does not have an android:defaultValue")
            }
            val tmpCardType: String
            if (bundle.containsKey("cardType")) {
                tmpCardType = bundle.getString("cardType")
                        ?: throw IllegalArgumentException("Argument \"cardType\" is marked as non-null but was passed a null value.")
            } else {
                // cardType and bankName are handled unlike the optional ids: a missing key falls
                // back to the empty string, but a key present with a null value throws, because
                // the property type is non-null String.
                tmpCardType = ""
            }
            val tmpBankName: String
            if (bundle.containsKey("bankName")) {
                tmpBankName = bundle.getString("bankName")
                        ?: throw IllegalArgumentException("Argument \"bankName\" is marked as non-null but was passed a null value.")
            } else {
                tmpBankName = ""
            }
            val tmpDisableAttachNewCardAction : Boolean
            if (bundle.containsKey("disableAttachNewCardAction")) {
                // getBoolean is reached only when the key exists, so the false in the else branch
                // is the default for absent keys. A present key holding a non-Boolean value also
                // reads as false, since Bundle returns the default on a type mismatch.
                tmpDisableAttachNewCardAction = bundle.getBoolean("disableAttachNewCardAction")
            } else {
                tmpDisableAttachNewCardAction = false
            }
            val tmpThemeMode: ThemeMode
            if (bundle.containsKey("themeMode")) {
                if (Parcelable::class.java.isAssignableFrom(ThemeMode::class.java) || Serializable::class.java.isAssignableFrom(ThemeMode::class.java)) {
                    tmpThemeMode = bundle.get("themeMode") as ThemeMode?
                            ?: throw IllegalArgumentException("Argument \"themeMode\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(ThemeMode::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // An absent themeMode falls back to THEME_MODE_DEFAULT; as with the other non-null
                // parcelables, an explicit null throws.
                tmpThemeMode = ThemeMode.THEME_MODE_DEFAULT
            }
            val tmpIsSbpPossible : Boolean
            if (bundle.containsKey("isSbpPossible")) {
                tmpIsSbpPossible = bundle.getBoolean("isSbpPossible")
            } else {
                tmpIsSbpPossible = false
            }
            // Arguments go in by position and must follow the constructor's order. cardType and
            // bankName are both String, the three ids are all String?, and the two flags are both
            // Boolean, so swapping any such pair would still compile but would mix up the values.
            return BaseOrderModalViewArgs(tmpSource, tmpPaymentMethodInfo, tmpOrderId, tmpPaymentId, tmpOptionId, tmpOptionLoyalty, tmpNewDate, tmpCardType, tmpBankName, tmpDisableAttachNewCardAction, tmpThemeMode, tmpIsSbpPossible)
        }
    }

    /**
     * Compares every property, required ones first. For paymentMethodInfo, optionLoyalty, newDate
     * and themeMode, equality depends on those types' own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseOrderModalViewArgs) return false
        if (source != other.source) return false
        if (paymentMethodInfo != other.paymentMethodInfo) return false
        if (orderId != other.orderId) return false
        if (paymentId != other.paymentId) return false
        if (optionId != other.optionId) return false
        if (optionLoyalty != other.optionLoyalty) return false
        if (newDate != other.newDate) return false
        if (cardType != other.cardType) return false
        if (bankName != other.bankName) return false
        if (disableAttachNewCardAction != other.disableAttachNewCardAction) return false
        if (themeMode != other.themeMode) return false
        if (isSbpPossible != other.isSbpPossible) return false
        return true
    }

    /**
     * Folds all twelve properties in the equals order with multiplier 31, using 0 for null
     * optionals. For example, with source hashing to h and paymentMethodInfo to p, the first two
     * steps give h*31+p before orderId is added. Int overflow wraps around, as Int arithmetic does
     * on the JVM.
     */
    override fun hashCode(): Int {
        var result = source.hashCode()
        result = (result * 31) + paymentMethodInfo.hashCode()
        result = (result * 31) + (orderId?.hashCode() ?: 0)
        result = (result * 31) + (paymentId?.hashCode() ?: 0)
        result = (result * 31) + (optionId?.hashCode() ?: 0)
        result = (result * 31) + (optionLoyalty?.hashCode() ?: 0)
        result = (result * 31) + (newDate?.hashCode() ?: 0)
        result = (result * 31) + cardType.hashCode()
        result = (result * 31) + bankName.hashCode()
        result = (result * 31) + disableAttachNewCardAction.hashCode()
        result = (result * 31) + themeMode.hashCode()
        result = (result * 31) + isSbpPossible.hashCode()
        return result
    }

    /**
     * Lists properties in constructor order for logging; fromBundle does not parse this text back.
     */
    override fun toString(): String {
        return StringBuilder("BaseOrderModalViewArgs(source=")
            .append(source).append(", paymentMethodInfo=").append(paymentMethodInfo)
            .append(", orderId=").append(orderId).append(", paymentId=").append(paymentId)
            .append(", optionId=").append(optionId).append(", optionLoyalty=").append(optionLoyalty)
            .append(", newDate=").append(newDate).append(", cardType=").append(cardType)
            .append(", bankName=").append(bankName).append(", disableAttachNewCardAction=")
            .append(disableAttachNewCardAction).append(", themeMode=").append(themeMode).append(", isSbpPossible=")
            .append(isSbpPossible)
        .append(")").toString()
    }
}
