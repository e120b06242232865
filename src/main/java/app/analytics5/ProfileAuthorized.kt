/*
 * A UiEvent carrying six profile strings and an unread-notifications flag; instances are equal
 * only when all seven fields match.
 */
package app.analytics5

data class ProfileAuthorized(
    val firstName : String,
    val lastName : String,
    val middleName : String,
    val birthDate : String,
    val phone : String,
    val email : String,
    val hasUnreadNotifications : Boolean
) : UiEvent
