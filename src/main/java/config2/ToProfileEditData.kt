/*
 * Navigation directions that carry one ProfileEditDataArgs value under the key "editProfileArgs",
 * together with a fixed action id. Each read of arguments builds a new Bundle. The args are stored
 * as Parcelable if their type implements it, otherwise as Serializable, and an exception is thrown
 * if the type is neither.
 */
package config2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valvotra.bnpl.profile.presentation.editdata.navigation.ProfileEditDataArgs
import java.io.Serializable

data class ToProfileEditData(
    val editProfileArgs: ProfileEditDataArgs
) : NavDirections {

    override val actionId: Int
        get() = 2131362843

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // The args go in as Parcelable when possible, otherwise as Serializable.
            if (Parcelable::class.java.isAssignableFrom(ProfileEditDataArgs::class.java)) {
                bundle.putParcelable(
                    "editProfileArgs",
                    editProfileArgs as Parcelable
                )
                return bundle
            }
            // Reached only when the type is not Parcelable, so a type that is neither leaves no
            // way to build the bundle.
            if (!Serializable::class.java.isAssignableFrom(ProfileEditDataArgs::class.java)) {
                throw UnsupportedOperationException(
                    ProfileEditDataArgs::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            bundle.putSerializable(
                "editProfileArgs",
                editProfileArgs as Serializable
            )
            return bundle
        }
}
