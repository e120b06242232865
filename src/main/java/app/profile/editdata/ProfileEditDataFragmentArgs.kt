package app.profile.editdata

import android.os.Bundle
import androidx.navigation.NavArgs
import com.valvotra.bnpl.profile.presentation.editdata.navigation.ProfileEditDataArgs

/**
 * For `ProfileEditDataFragment` (`navArgs()`): the edit screen's argument as `config2.ToProfileEditData`
 * puts it, under "editProfileArgs".
 */
data class ProfileEditDataFragmentArgs(val editProfileArgs: ProfileEditDataArgs) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileEditDataFragmentArgs {
            bundle.classLoader = ProfileEditDataArgs::class.java.classLoader
            return ProfileEditDataFragmentArgs(
                requireNotNull(bundle.getParcelable("editProfileArgs")) { "Argument \"editProfileArgs\" is missing" },
            )
        }
    }
}
