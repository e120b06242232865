/*
 * Typed navigation arguments for the card-selection screen, built from a Bundle or from a
 * SavedStateHandle by two factories that check keys in the same order. Each reads orderId, then
 * requires selectedCard and cardType, then reads bankName and the three flags, filling absent keys
 * with defaults: orderId null, bankName empty, disableAttachNewCardAction false, isVisibleToolbar
 * true, isSbpPossible false. A missing required key, or a null value for a non-null argument,
 * throws IllegalArgumentException. The two paths differ on a flag stored as null: the Bundle path
 * reads it as false, while the SavedStateHandle path throws.
 */
package app.cards3

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.valvotra.bnpl.cards.api.domain.models.CardInfo
import java.io.Serializable

/**
 * orderId is the only nullable argument, and as a data class, two instances are equal when all
 * seven fields are equal.
 */
data class SelectCardFragmentArgs(
    val selectedCard: CardInfo,
    val cardType: String,
    val orderId: String?,
    val bankName: String,
    val disableAttachNewCardAction: Boolean,
    val isVisibleToolbar: Boolean,
    val isSbpPossible: Boolean
) : NavArgs {

    /** For `SelectCardFragment`'s title: the list was opened to pick the card that pays (`PAYMENT...`). */
    val isChooseForPay: Boolean get() = cardType.startsWith("PAYMENT")
    
    companion object {
        // Throws IllegalArgumentException for a missing or null required value, and
        // UnsupportedOperationException if CardInfo is neither Parcelable nor Serializable.
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectCardFragmentArgs {
            // The Bundle needs this class loader to unparcel a CardInfo stored as a Parcelable;
            // without it, reading selectedCard can fail with a class-not-found error.
            bundle.classLoader =
                SelectCardFragmentArgs::class.java.classLoader
            // orderId stays null both when the key is absent and when it is present with a null
            // value.
            var orderId: String? = null
            when {
                bundle.containsKey("orderId") ->
                    orderId = bundle.getString("orderId")
            }
            if (!bundle.containsKey("selectedCard")) {
                throw IllegalArgumentException("Required argument \"selectedCard\" is missing and does not have an android:defaultValue")
            } else {
                // The check tests the CardInfo class itself, not the stored value, so it gives the
                // same result on every call.
                if (!Parcelable::class.java.isAssignableFrom(CardInfo::class.java) &&
                    !Serializable::class.java.isAssignableFrom(CardInfo::class.java)
                ) {
                    throw UnsupportedOperationException(CardInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The cast throws ClassCastException if the key holds some other type, and a
                // stored null fails requireNotNull with IllegalArgumentException.
                val selectedCard =
                    requireNotNull(bundle.get("selectedCard") as CardInfo?) {
                        "Argument \"selectedCard\" is marked as non-null but was passed a null value."
                    }
                if (!bundle.containsKey("cardType")) {
                    throw IllegalArgumentException("Required argument \"cardType\" is missing and does not have an android:defaultValue")
                } else {
                    val cardType = requireNotNull(
                        bundle.getString("cardType")
                    ) { "Argument \"cardType\" is marked as non-null but was passed a null value." }
                    // An absent bankName becomes the empty string, but a present key holding null
                    // throws, so callers may leave it out but not pass null.
                    val bankName =
                        when {
                            bundle.containsKey("bankName") ->
                                requireNotNull(
                                    bundle.getString("bankName")
                                ) { "Argument \"bankName\" is marked as non-null but was passed a null value." }
                            else -> ""
                        }
                    // getBoolean returns false for a missing, null or non-boolean value, which is
                    // why each flag is read only when its key is present.
                    var disableAttachNewCardAction = false
                    when {
                        bundle.containsKey("disableAttachNewCardAction") ->
                            disableAttachNewCardAction = bundle.getBoolean("disableAttachNewCardAction")
                    }
                    // The default is true only when the key is absent; a key stored with null
                    // reads as false through getBoolean.
                    var isVisibleToolbar = true
                    when {
                        bundle.containsKey("isVisibleToolbar") ->
                            isVisibleToolbar = bundle.getBoolean("isVisibleToolbar")
                    }
                    var isSbpPossible = false
                    when {
                        bundle.containsKey("isSbpPossible") ->
                            isSbpPossible = bundle.getBoolean("isSbpPossible")
                    }
                    // The arguments are positional, so their order must match the constructor:
                    // selectedCard, cardType, orderId, bankName, then the three flags.
                    return SelectCardFragmentArgs(selectedCard,
                        cardType,
                        orderId,
                        bankName,
                        disableAttachNewCardAction,
                        isVisibleToolbar,
                        isSbpPossible)
                }
            }
        }

        // Uses the same checks and defaults as fromBundle but reads stored objects from the
        // SavedStateHandle, so no class loader is set.
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SelectCardFragmentArgs {
            var orderId: String? = null
            when {
                savedStateHandle.contains("orderId") -> orderId =
                    savedStateHandle.get<String?>("orderId")
            }
            if (!savedStateHandle.contains("selectedCard")) {
                throw IllegalArgumentException("Required argument \"selectedCard\" is missing and does not have an android:defaultValue")
            } else {
                if (!Parcelable::class.java.isAssignableFrom(CardInfo::class.java) &&
                    !Serializable::class.java.isAssignableFrom(CardInfo::class.java)
                ) {
                    throw UnsupportedOperationException(CardInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A stored null throws IllegalArgumentException through the elvis operator, the
                // same result as requireNotNull in fromBundle.
                val selectedCard =
                    savedStateHandle.get<CardInfo?>("selectedCard")
                        ?: throw IllegalArgumentException("Argument \"selectedCard\" is marked as non-null but was passed a null value")
                if (!savedStateHandle.contains("cardType")) {
                    throw IllegalArgumentException("Required argument \"cardType\" is missing and does not have an android:defaultValue")
                } else {
                    val cardType =
                        savedStateHandle.get<String?>("cardType")
                            ?: throw IllegalArgumentException("Argument \"cardType\" is marked as non-null but was passed a null value")
                    val bankName =
                        when {
                            // As in fromBundle, an absent key gives the empty string and a stored
                            // null throws.
                            savedStateHandle.contains("bankName") ->
                                savedStateHandle.get<String?>("bankName")
                                    ?: throw IllegalArgumentException("Argument \"bankName\" is marked as non-null but was passed a null value")
                            else -> ""
                        }
                    // Unlike the Bundle path, a present flag holding null throws instead of
                    // reading as false, and an absent key keeps the default.
                    var disableAttachNewCardAction = false
                    when {
                        savedStateHandle.contains("disableAttachNewCardAction") -> {
                            disableAttachNewCardAction =
                                savedStateHandle.get<Boolean?>("disableAttachNewCardAction")
                                    ?: throw IllegalArgumentException("Argument \"disableAttachNewCardAction\" of type boolean does not support null values")
                        }
                    }
                    var isVisibleToolbar = true
                    when {
                        savedStateHandle.contains("isVisibleToolbar") -> {
                            isVisibleToolbar =
                                savedStateHandle.get<Boolean?>("isVisibleToolbar")
                                    ?: throw IllegalArgumentException("Argument \"isVisibleToolbar\" of type boolean does not support null values")
                        }
                    }
                    var isSbpPossible = false
                    when {
                        savedStateHandle.contains("isSbpPossible") -> {
                            isSbpPossible =
                                savedStateHandle.get<Boolean?>("isSbpPossible")
                                    ?: throw IllegalArgumentException("Argument \"isSbpPossible\" of type boolean does not support null values")
                        }
                    }
                    return SelectCardFragmentArgs(selectedCard,
                        cardType,
                        orderId,
                        bankName,
                        disableAttachNewCardAction,
                        isVisibleToolbar,
                        isSbpPossible)
                }
            }
        }
    }
}
