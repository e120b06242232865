/*
 * Rebuilds the screen's navigation argument from a Bundle. It throws if the key is absent, if the
 * type cannot be stored in a Bundle, or if the stored value is null.
 */
package app.brinenix

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvotra.bnpl.data.local.entity.ConfirmedBankData
import java.io.Serializable

data class AuthDataConfirmationFragmentArgs(val confirmedBankData: ConfirmedBankData) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AuthDataConfirmationFragmentArgs {
            // The class loader is set before reading, so a parcelled value can be unmarshalled
            // with this module's classes.
            bundle.classLoader = AuthDataConfirmationFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("confirmedBankData")) throw IllegalArgumentException("Required argument \"confirmedBankData\" is missing and does not have an android:defaultValue")
            if (!Parcelable::class.java.isAssignableFrom(ConfirmedBankData::class.java) &&
                !Serializable::class.java.isAssignableFrom(ConfirmedBankData::class.java)
            ) {
                throw UnsupportedOperationException(ConfirmedBankData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key that is present but holds null passes the containsKey check, and
            // requireNotNull rejects it.
            val confirmedBankData = bundle.get("confirmedBankData") as ConfirmedBankData?
            requireNotNull(confirmedBankData) { "Argument \"confirmedBankData\" is marked as non-null but was passed a null value." }
            return AuthDataConfirmationFragmentArgs(confirmedBankData)
        }
    }
}
