/*
 * Holds the profile fields to change, each as a plain string.
 */
package app.profile2

data class ChangeInfo(
    val firstName: String,
    val lastName: String,
    val middleName: String,
    val email: String,
    val birthdate: String
)
