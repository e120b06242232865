package profile.edit.event

import app.state3.UiState
import save.SaveError
import validation.DataValidationError
import validation.InputValidationError

/*
 * For `kh.EditProfileDataViewModel`: its state updates, each in its own class. The view model named
 * them as kinds of merged updaters (`PaymentStateUpdater`, `LinkStateUpdater`, `NamedStateUpdater`,
 * `PaymentMethodStateUpdater`, `BooleanStateUpdater`, `StateReducer`, `ActionHandler`, `DispatchingLambda`), whose
 * bodies for those kinds are another version's; these update the tree's [ProfileEditDataState]. A typed value also
 * marks the form as edited.
 */

/** The loaded profile as the form's start. */
class SetLoadedState(private val loaded: ProfileEditDataState) : (UiState) -> UiState {
    override fun invoke(state: UiState): UiState = loaded
}

class SetFirstNameError(private val error: InputValidationError?) : (UiState) -> UiState {
    override fun invoke(state: UiState): UiState =
        (state as ProfileEditDataState).let { it.copy(firstName = it.firstName.copy(error = error)) }
}

class SetLastNameError(private val error: InputValidationError?) : (UiState) -> UiState {
    override fun invoke(state: UiState): UiState =
        (state as ProfileEditDataState).let { it.copy(lastName = it.lastName.copy(error = error)) }
}

class SetMiddleNameError(private val error: InputError?) : (UiState) -> UiState {
    override fun invoke(state: UiState): UiState =
        (state as ProfileEditDataState).let { it.copy(middleName = it.middleName.copy(error = error)) }
}

class SetBirthdateError(private val error: DataValidationError?) : (UiState) -> UiState {
    override fun invoke(state: UiState): UiState =
        (state as ProfileEditDataState).let { it.copy(dateOfBirth = it.dateOfBirth.copy(error = error)) }
}

class SetEmailError(private val error: FormError?) : (UiState) -> UiState {
    override fun invoke(state: UiState): UiState =
        (state as ProfileEditDataState).let { it.copy(email = it.email.copy(error = error)) }
}

class SetFirstName(private val value: String, private val error: InputValidationError?) : (UiState) -> UiState {
    override fun invoke(state: UiState): UiState =
        (state as ProfileEditDataState).copy(wasInteraction = true, firstName = PersonalData(value, error))
}

class SetLastName(private val value: String, private val error: InputValidationError?) : (UiState) -> UiState {
    override fun invoke(state: UiState): UiState =
        (state as ProfileEditDataState).copy(wasInteraction = true, lastName = PersonalData(value, error))
}

class SetMiddleName(private val value: String, private val error: InputError?) : (UiState) -> UiState {
    override fun invoke(state: UiState): UiState =
        (state as ProfileEditDataState).copy(wasInteraction = true, middleName = MiddleNameData(value, error))
}

class SetBirthdate(private val value: String, private val error: DataValidationError?) : (UiState) -> UiState {
    override fun invoke(state: UiState): UiState =
        (state as ProfileEditDataState).copy(wasInteraction = true, dateOfBirth = DateOfBirth(value, error))
}

class SetEmail(private val value: String, private val error: FormError?) : (UiState) -> UiState {
    override fun invoke(state: UiState): UiState =
        (state as ProfileEditDataState).copy(wasInteraction = true, email = Email(value, error))
}

class SetButtonEnabled(private val enabled: Boolean) : (UiState) -> UiState {
    override fun invoke(state: UiState): UiState = (state as ProfileEditDataState).copy(isButtonEnabled = enabled)
}

/** Shows or hides the unsaved-changes popup. */
class SetUnsavedPopup(private val shown: Boolean) : (UiState) -> UiState {
    override fun invoke(state: UiState): UiState = (state as ProfileEditDataState).copy(showUnSavedDataPopUp = shown)
}

/** A failed save: the form stays open with the error. */
class SetSaveError(private val error: SaveError) : (UiState) -> UiState {
    override fun invoke(state: UiState): UiState = (state as ProfileEditDataState).copy(saveError = error)
}
