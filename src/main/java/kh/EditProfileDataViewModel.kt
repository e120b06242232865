/*
 * Backs a profile edit screen: it loads the user's name, middle name, birthdate and email into a
 * form state and validates each field as the user types or leaves it. It records analytics for
 * clicks, impressions and shown errors, and submits the edited data to the server. Actions come in
 * through handleAction, which changes state with update events. Field checks are shared by
 * updateSubmitEnabled, which sets the submit button, and submitProfile, which also writes the
 * error messages. A snapshot taken when data is loaded is later compared with the form to report
 * which fields changed.
 */
package kh

import app.client.ProfileSyncer
import app.dimension.ShopDimension
import app.flow.fragment.FragmentExecutorHolder
import app.profile.ProfileAnalytics
import app.profile.ProfileField
import app.profile.SystemError
import app.profile.UserFieldError
import app.profile.form.ProfileFormData
import app.profile.remote.ChangeInfoDto
import app.profile.remote.ClientInfoDto2
import app.profile.remote.PutClientDataDto
import app.queue.NavigateUp
import app.queue.runWhenReady
import app.state3.StateViewModel
import app.state3.UiState
import app.util.launchSafely
import app.validation.CharacterRules
import app.validation.DateValidator
import app.validation.PatternValidator
import java.text.SimpleDateFormat
import java.util.Locale
import profile.edit.event.*
import save.SaveError
import validation.DataValidationError
import validation.InputValidationError

/**
 * The state is always read as ProfileEditDataState, so each currentState() cast relies on
 * createInitialState and SetLoadedState producing that type.
 */
class EditProfileDataViewModel(
    private val validator: DateValidator,
    private val profileRepository: ProfileSyncer,
    private val fieldValidator: CharacterRules,
    private val navigator: FragmentExecutorHolder,
    private val analytics: ProfileAnalytics,
) : StateViewModel<UiState>() {

    private val patternValidator by lazy(LazyThreadSafetyMode.NONE) {
        PatternValidator(
            "^\\S+@\\S+\\.\\S+\$",
        )
    }

    /**
     * The values as loaded from the screen arguments. It stays null until SetDataFromArgs is
     * handled, and while it is null SaveDataClicked reports no changed fields.
     */
    private var savedState: ProfileEditDataState? = null

    /**
     * The form starts empty with the button off. The two positional nulls are passed unchanged, as
     * in SetDataFromArgs.
     */
    override fun createInitialState(): UiState = ProfileEditDataState(
        wasInteraction = false,
        showUnSavedDataPopUp = false,
        firstName = PersonalData("", null),
        lastName = PersonalData("", null),
        middleName = MiddleNameData("", null),
        dateOfBirth = DateOfBirth("", null),
        email = Email("", null),
        null,
        phoneNumber = "",
        isButtonEnabled = false,
        null,
    )

    /**
     * Sets the button from all five checks without showing any error messages. Each check returns
     * null when its value is valid.
     */
    private fun updateSubmitEnabled() {
        val state = currentState() as ProfileEditDataState
        val nameStatus = CharacterRules.validateName(state.firstName.value)
        val surnameStatus = CharacterRules.validateName(state.lastName.value)
        // The middle name fails only on NOT_ALLOWED_CHARS, so an empty or short middle name does
        // not block submitting.
        val patronymicStatus = if (CharacterRules.validateName(state.middleName.value) == InputValidationError.NOT_ALLOWED_CHARS) {
            InputError.NOT_ALLOWED_CHARS
        } else {
            null
        }
        val birthdateError = validator.validate(state.dateOfBirth.value)
        val emailError = validateEmail(state.email.value)

        val isValid = listOf(
            nameStatus,
            surnameStatus,
            patronymicStatus,
            birthdateError,
            emailError,
        ).all { it == null }

        update(SetButtonEnabled(isValid))
    }

    /**
     * Dispatches every UI event. Change events update a value and then recompute the button.
     * Focus-lost events can only add an error and never clear one.
     */
    fun handleAction(action: UiEvent) {
        when(action) {
            is SetDataFromArgs -> {
                val data = action.args
                val name = PersonalData(data.name, null)
                val surname = PersonalData(data.surname, null)
                val patronymic = MiddleNameData(data.patronymic, null)

                // Server date format is converted to the display format; the raw value is kept on failure
                val formattedBirthdate = try {
                    val birthdateInput = data.birthdate
                    // Both formats use the device locale but only digit fields. For example
                    // "1990-05-17" becomes "17.05.1990".
                    val sourceFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    val targetFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())

                    val d = sourceFormat.parse(birthdateInput)
                    d?.let { targetFormat.format(it) } ?: data.birthdate
                } catch (e: Throwable) { data.birthdate }

                val birthdate = DateOfBirth(formattedBirthdate, null)
                val email = Email(data.email, null)
                // The snapshot is also the first loaded state. Its isButtonEnabled of true is
                // replaced right away by updateSubmitEnabled on the next lines.
                savedState = ProfileEditDataState(
                    wasInteraction = false,
                    showUnSavedDataPopUp = false,
                    firstName = name,
                    lastName = surname,
                    middleName = patronymic,
                    dateOfBirth = birthdate,
                    email = email,
                    null,
                    phoneNumber = data.phone,
                    isButtonEnabled = true,
                    null,
                )
                update(SetLoadedState(savedState!!))
                updateSubmitEnabled()
            }

            is FirstNameFocusLost -> {
                // A null status means the name is valid, and in that case the existing error is
                // left as it is.
                val input = (currentState() as ProfileEditDataState).firstName.value
                val firstNameStatus = CharacterRules.validateName(input)
                firstNameStatus?.let { update(SetFirstNameError(it)) }
            }
            is LastNameFocusLost -> {
                val input = (currentState() as ProfileEditDataState).lastName.value
                val lastNameStatus = CharacterRules.validateName(input)
                lastNameStatus?.let { update(SetLastNameError(it)) }
            }
            is MiddleNameFocusLost -> { validateMiddleName() }
            is BirthdateFocusLost -> {
                val input = (currentState() as ProfileEditDataState).dateOfBirth.value
                val error = validator.validate(input)
                error?.let { update(SetBirthdateError(it)) }
            }
            is EmailFocusLost -> {
                val input = (currentState() as ProfileEditDataState).email.value
                val error = validateEmail(input)
                error?.let { update(SetEmailError(it)) }
            }

            is ChangeFirstName -> {
                val state = currentState() as ProfileEditDataState
                val raw = action.name
                // NOT_FULL_DATA is hidden while typing unless the field already shows an error. So
                // typing "A" into a clean field shows nothing, while any other error, or a null
                // that clears the field, passes through.
                val status = CharacterRules.validateName(raw)
                    .takeIf { state.firstName.error != null || it != InputValidationError.NOT_FULL_DATA }
                update(SetFirstName(action.name, status))
                updateSubmitEnabled()
            }
            is ChangeLastName -> {
                val state = currentState() as ProfileEditDataState
                val raw = action.surname
                val status = CharacterRules.validateName(raw)
                    .takeIf { state.lastName.error != null || it != InputValidationError.NOT_FULL_DATA }
                update(SetLastName(action.surname, status))
                updateSubmitEnabled()
            }
            is ChangeMiddleName -> {
                // As in updateSubmitEnabled, only disallowed characters count as an error for the
                // middle name while typing.
                val charStatus = if (CharacterRules.validateName(action.patronymic) == InputValidationError.NOT_ALLOWED_CHARS) {
                    InputError.NOT_ALLOWED_CHARS
                } else { null }
                update(SetMiddleName(action.patronymic, charStatus))
                updateSubmitEnabled()
            }
            is ChangeDateBirth -> {
                // NOT_CORRECT_DATA is always shown. NOT_FULL_DATA is shown only if the field
                // already has that same error, so a half-typed date such as "12.0" stays quiet at
                // first. Every other result is replaced by null, which clears the field error.
                var status = validator.validate(action.date)
                if (status == DataValidationError.NOT_CORRECT_DATA || (status == DataValidationError.NOT_FULL_DATA && (currentState() as ProfileEditDataState).dateOfBirth.error == DataValidationError.NOT_FULL_DATA)) {
                    update(SetBirthdate(action.date, status))
                } else {
                    status = null
                    update(SetBirthdate(action.date, status))
                }
                updateSubmitEnabled()
            }
            is ChangeEmail -> {
                val state = currentState() as ProfileEditDataState
                val error = validateEmail(action.email)
                    .takeIf { state.email.error != null }
                update(SetEmail(action.email, error))
                updateSubmitEnabled()
            }

            is CloseClicked -> {
                // The analytics label tells a system back press apart from the close button.
                val section = if (action.isSystemBackClicked) { "System" } else { "Functional" }
                val event = ProfileAnalytics.buildEvent(
                    "Click",
                    "Edit profile",
                    "Cross",
                    mapOf(ShopDimension.DIM_7 to section),
                )
                analytics.analytics.track(event)
                // wasInteraction decides between asking about unsaved data and leaving the screen
                // at once.
                val isEdited = (currentState() as ProfileEditDataState).wasInteraction
                if (isEdited) {
                    update(SetUnsavedPopup(true))
                } else {
                    val navigate = NavigateUp
                    navigator.fragmentExecutor.runWhenReady(navigate)
                }
            }
            is SaveDataClicked -> {
                // Current values are compared with the loaded snapshot in a fixed order: first,
                // middle, last, birthdate, email. Changing last name and email gives [LAST_NAME,
                // EMAIL].
                val saved = savedState
                val edited: List<ProfileField>
                if (saved != null) {
                    val state = (currentState() as ProfileEditDataState)
                    edited = buildList {
                        if (saved.firstName.value != state.firstName.value) { add(ProfileField.FIRST_NAME) }
                        if (saved.middleName.value != state.middleName.value) { add(ProfileField.MIDDLE_NAME) }
                        if (saved.lastName.value != state.lastName.value) { add(ProfileField.LAST_NAME) }
                        if (saved.dateOfBirth.value != state.dateOfBirth.value) { add(ProfileField.BIRTHDATE) }
                        if (saved.email.value != state.email.value) { add(ProfileField.EMAIL) }
                    }
                } else { edited = emptyList() }

                val buttonName = action.btnName

                // DIM_4 is added only when something changed. It holds the input names joined by
                // commas with no spaces.
                val items = buildMap {
                    put(ShopDimension.DIM_2, buttonName)
                    if (edited.isNotEmpty()) {
                        put(ShopDimension.DIM_4, edited.joinToString(",") { it.inputName })
                    }
                }

                val event = ProfileAnalytics.buildEvent(
                    "Click",
                    "Edit profile",
                    "Button",
                    items,
                )
                analytics.analytics.track(event)

                // Submitting runs after tracking, so the click is recorded even if validation then
                // stops the save.
                submitProfile()
            }

            is CancelClicked -> { update(SetUnsavedPopup(false)) }
            is ExitClicked -> {
                // Leaves without saving, after the unsaved-edit event is recorded.
                analytics.trackUnsavedEdit(action.btnName)
                val navigate = NavigateUp
                navigator.fragmentExecutor.runWhenReady(navigate)
            }
            is DialogDismissed -> { update(SetUnsavedPopup(false)) }
            is DialogClosed -> { update(SetUnsavedPopup(false)) }
            is ScreenImpression -> {
                // No impression is tracked for the main screen while the unsaved-data popup is
                // showing.
                if (!(currentState() as ProfileEditDataState).showUnSavedDataPopUp) {
                    val event = ProfileAnalytics.buildEvent(
                        "Impression",
                        "Edit profile",
                        "Edit profile",
                        emptyMap<Any, Any>(),
                    )
                    analytics.analytics.track(event)
                }
            }
            is UnsavedScreenImpression -> {
                val event = ProfileAnalytics.buildEvent(
                    "Impression",
                    "Edit profile",
                    "Unsaved window",
                    emptyMap<Any, Any>(),
                )
                analytics.analytics.track(event)
            }

            is UnsavedSaveClicked -> { submitProfile() }
            is UnsavedBackClicked -> {
                // Unlike ExitClicked, this path leaves the screen without tracking anything.
                val navigate = NavigateUp
                navigator.fragmentExecutor.runWhenReady(navigate)
            }
            is CloseDialogClicked -> {
                // Only the popup is hidden; the user stays on the edit screen.
                analytics.trackUnsavedEdit(action.btnName)
                update(SetUnsavedPopup(false))
            }
            is OnErrorShown -> {
                // System errors are always tracked. A field error is tracked only when adding its
                // field to analytics.events returns true. Otherwise the return leaves handleAction
                // entirely, so no event is built.
                val items = buildMap {
                    when (action.errorType) {
                        is SystemError ->  {
                            put(ShopDimension.DIM_21, action.errorType.name)
                            put(ShopDimension.DIM_23, action.errorType.errorText)
                        }
                        is UserFieldError -> {
                            // Each field error is reported only once
                            val isAbleToTrack = analytics.events.add(action.errorType.inputField)
                            if (isAbleToTrack) {
                                put(ShopDimension.DIM_21, action.errorType.name)
                                put(ShopDimension.DIM_23, action.errorType.errorText)
                                put(ShopDimension.DIM_4, action.errorType.inputField.inputName)
                            } else { return }
                        }
                    }
                }

                val event = ProfileAnalytics.buildEvent(
                    "Impression",
                    "Error",
                    "Error",
                    items,
                )
                analytics.analytics.track(event)
            }
        }
    }

    /**
     * Returns an error only for disallowed characters. When validateName returns null, the state
     * is not updated, so a shown error stays. Any other non-null status writes a null error.
     */
    private fun validateMiddleName(): InputError? {
        val patronymic = (currentState() as ProfileEditDataState).middleName.value
        val charStatus = CharacterRules.validateName(patronymic)
        val patronymicStatus = charStatus
            .run { if (this == InputValidationError.NOT_ALLOWED_CHARS) { InputError.NOT_ALLOWED_CHARS } else null }
        // Any check result updates the field, clearing the error unless the characters are not allowed
        charStatus?.let { update(SetMiddleNameError(patronymicStatus)) }
        return patronymicStatus
    }

    /**
     * Empty input fails the pattern and so yields NOT_CORRECT_FORM.
     */
    private fun validateEmail(email: String): FormError? {
        val match = patternValidator.matches(email)
        if (!match) { return FormError.NOT_CORRECT_FORM }
        return null
    }

    /**
     * Each field is checked in order, and every failing field gets its error shown, not just the
     * first. If any check fails, the button is turned off and nothing is sent.
     */
    private fun submitProfile() {
        val nameResult = CharacterRules.validateName((currentState() as ProfileEditDataState).firstName.value).also { status ->
            status?.let { update(SetFirstNameError(it)) }
        }

        // validateMiddleName reads the state and writes its own error, and its return value joins
        // the other results.
        val patrResult = validateMiddleName()

        val surnameResult = CharacterRules.validateName((currentState() as ProfileEditDataState).lastName.value).also { status ->
            status?.let { update(SetLastNameError(it)) }
        }

        val rawBirthdate = (currentState() as ProfileEditDataState).dateOfBirth.value
        val birthdateResult = validator.validate(rawBirthdate).also { status ->
            status?.let { update(SetBirthdateError(it)) }
        }

        val emailResult = validateEmail((currentState() as ProfileEditDataState).email.value).also { status ->
            status?.let { update(SetEmailError(it)) }
        }

        // The button state is written on both outcomes, so a successful check turns it back on.
        val isAllOk = listOf(nameResult, patrResult, surnameResult, birthdateResult, emailResult).all { it == null }
        update(SetButtonEnabled(isAllOk))
        if (!isAllOk) return

        val state = (currentState() as ProfileEditDataState)

        // Display date format is converted back to the server format; the raw value is kept on failure
        val uiFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        // This reverses the load conversion. For example "17.05.1990" becomes "1990-05-17" before
        // it is sent.
        val serverFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val formattedBirthdate = try {
            uiFormat.parse(state.dateOfBirth.value)?.let { serverFormat.format(it) } ?: state.dateOfBirth.value
        } catch (e: Throwable) { state.dateOfBirth.value }

        // The values are copied out of the state before the coroutine starts, so edits made during
        // the request do not change what is sent.
        val formData = ProfileFormData(
            firstName = state.firstName.value,
            lastName = state.lastName.value,
            middleName = state.middleName.value,
            email = state.email.value,
            birthdate = formattedBirthdate
        )

        // Any failure in the block is turned into a SaveError holding its message. The popup is
        // hidden before the request starts.
        launchSafely(
            onError = { update(SetSaveError(SaveError(it.message))) },
        ) {
            update(SetUnsavedPopup(false))

            // The steps run in sequence, so if updateClient throws, neither the profile refresh
            // nor the navigation happens.
            val clientId = profileRepository.authStateProvider.getClientId()
            val clientInfo = ChangeInfoDto(
                firstName = formData.firstName,
                lastName = formData.lastName,
                middleName = formData.middleName,
                email = formData.email,
                birthdate = formData.birthdate
            )
            // The change DTO is wrapped twice to build the request body for updateClient.
            val request = PutClientDataDto(clientInfo = ClientInfoDto2(clientInfo))
            profileRepository.clientApi.updateClient(clientId = clientId, request = request)

            // The profile is refreshed before leaving, so the previous screen is not shown with
            // the old data.
            profileRepository.refreshProfile()

            val navigate = NavigateUp
            navigator.fragmentExecutor.runWhenReady(navigate)
        }
    }
}
