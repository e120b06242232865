/*
 * Profile-editing UI state: the name, birth date and email fields each pair text with a nullable
 * error, alongside flags, a phone number and optional save and core errors.
 */
package profile.edit.event

import app.error.BaseIOException
import app.state3.UiState
import save.SaveError

data class ProfileEditDataState(
    val wasInteraction: Boolean,
    val showUnSavedDataPopUp: Boolean,
    val firstName: PersonalData,
    val lastName: PersonalData,
    val middleName: MiddleNameData,
    val dateOfBirth: DateOfBirth,
    val email: Email,
    val saveError: SaveError?,
    val phoneNumber: String,
    val isButtonEnabled: Boolean,
    val coreException: BaseIOException?
) : UiState{
    companion object
}
