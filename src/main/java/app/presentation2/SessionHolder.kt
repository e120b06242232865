package app.presentation2

import common.DimensionBuilder

/** For `app.profile.edit.ProfileEditViewModel`: the sign-in status as the profile's impression tracks it. */
object SessionHolder {
    fun authStatusOf(isLoggedIn: Boolean): String = DimensionBuilder.boolToText(isLoggedIn)
}
