/*
 * Rebuilds the special dialog's arguments from a SavedStateHandle, which is how a view model,
 * rather than the fragment, can read them. Each argument goes through the same three checks in
 * turn: the key must be present, its class must be Parcelable or Serializable, and its stored
 * value must not be null. Option is checked before clientStatus, so when both are missing the
 * error names option.
 */
package app.card.flow

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.valvotra.bnpl.data.local.entity.ClientStatus
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa
import java.io.Serializable

fun SpecialDialogFragmentArgs.Companion.fromSavedStateHandle(savedStateHandle: SavedStateHandle): SpecialDialogFragmentArgs {
    if (!savedStateHandle.contains("option")) {
        throw IllegalArgumentException(
            """Required argument "option" is missing and does not have an android:defaultValue"""
        )
    }
    // This tests the declared class, not the stored value. Its outcome is therefore the same on
    // every call and depends only on how OptionSpecialAlfa is declared.
    if (!Parcelable::class.java.isAssignableFrom(OptionSpecialAlfa::class.java) &&
        !Serializable::class.java.isAssignableFrom(OptionSpecialAlfa::class.java)
    ) {
        throw UnsupportedOperationException(
            OptionSpecialAlfa::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
        )
    }
    // A key that is present but holds null gets a different message from a missing key, so the two
    // cases can be told apart in a crash report.
    val option = savedStateHandle.get<OptionSpecialAlfa>("option") ?: throw IllegalArgumentException(
        """Argument "option" is marked as non-null but was passed a null value"""
    )

    if (!savedStateHandle.contains("clientStatus")) {
        throw IllegalArgumentException(
            """Required argument "clientStatus" is missing and does not have an android:defaultValue"""
        )
    }
    if (!Parcelable::class.java.isAssignableFrom(ClientStatus::class.java) &&
        !Serializable::class.java.isAssignableFrom(ClientStatus::class.java)
    ) {
        throw UnsupportedOperationException(
            ClientStatus::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
        )
    }
    val clientStatus = savedStateHandle.get<ClientStatus>("clientStatus") ?: throw IllegalArgumentException(
        """Argument "clientStatus" is marked as non-null but was passed a null value"""
    )

    return SpecialDialogFragmentArgs(
        option = option,
        clientStatus = clientStatus
    )
}
