package app.validation

/** For `kh.EditProfileDataViewModel`: whether a whole text matches [pattern]. */
class PatternValidator(pattern: String) {
    private val regex = Regex(pattern)

    fun matches(value: String): Boolean = regex.matches(value)
}
