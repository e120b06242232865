package app.profile.form

/** For `kh.EditProfileDataViewModel`: the form's values as they are sent. */
data class ProfileFormData(
    val firstName: String,
    val lastName: String,
    val middleName: String,
    val email: String,
    val birthdate: String,
)
