/*
 * Carries the special dialog's two required navigation arguments, an option and a client status,
 * neither with a default and neither nullable.
 */
package app.card.flow

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvotra.bnpl.data.local.entity.ClientStatus
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa
import java.io.Serializable

data class SpecialDialogFragmentArgs(
    val option: OptionSpecialAlfa,
    val clientStatus: ClientStatus,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SpecialDialogFragmentArgs {
            // The bundle's class loader is set before any value is read, so Parcelable values are
            // rebuilt with the class loader that loaded this class.
            bundle.classLoader = SpecialDialogFragmentArgs::class.java.classLoader

            // The checks follow the same order as the SavedStateHandle parser: presence, then the
            // Parcelable or Serializable check on the class, then non-null. Option is validated
            // before clientStatus.
            val option = if (!bundle.containsKey("option")) {
                throw IllegalArgumentException(
                    """Required argument "option" is missing and does not have an android:defaultValue"""
                )
            } else {
                if (!Parcelable::class.java.isAssignableFrom(OptionSpecialAlfa::class.java) &&
                    !Serializable::class.java.isAssignableFrom(OptionSpecialAlfa::class.java)
                ) {
                    throw UnsupportedOperationException(
                        OptionSpecialAlfa::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // The value is fetched untyped and cast to a nullable OptionSpecialAlfa. A present
                // value of another type fails here with ClassCastException; only a real null
                // reaches the IllegalArgumentException.
                bundle["option"] as OptionSpecialAlfa? ?: throw IllegalArgumentException(
                    """Argument "option" is marked as non-null but was passed a null value."""
                )
            }

            val clientStatus = if (!bundle.containsKey("clientStatus")) {
                throw IllegalArgumentException(
                    """Required argument "clientStatus" is missing and does not have an android:defaultValue"""
                )
            } else {
                if (!Parcelable::class.java.isAssignableFrom(ClientStatus::class.java) &&
                    !Serializable::class.java.isAssignableFrom(ClientStatus::class.java)
                ) {
                    throw UnsupportedOperationException(
                        ClientStatus::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // The cast and null handling here are the same as for option. These messages end
                // with a period, unlike the ones from the SavedStateHandle parser.
                bundle["clientStatus"] as ClientStatus? ?: throw IllegalArgumentException(
                    """Argument "clientStatus" is marked as non-null but was passed a null value."""
                )
            }

            // Both values are known to be non-null at this point, so the data class never holds a
            // missing argument.
            return SpecialDialogFragmentArgs(option, clientStatus)
        }
    }
}
