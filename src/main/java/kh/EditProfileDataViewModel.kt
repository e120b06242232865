package kh

import app.account.BooleanStateUpdater
import app.auth.AuthHolder2
import app.auth.flow.ScreenStateUpdate
import app.client.ProfileSyncer
import deeplink.ActionHandler
import app.dimension.ShopDimension
import app.flow.fragment.FragmentExecutorHolder
import app.login.DispatchingLambda
import app.offer.StateReducer
import app.presentation3.LinkStateUpdater
import app.presentation3.NamedStateUpdater
import app.presentation3.PaymentMethodStateUpdater
import app.presentation3.PaymentStateUpdater
import app.product.util.ComposeUtils
import app.profile.FieldError
import app.profile.GenericError
import app.profile.ProfileAnalytics
import app.profile.ProfileField
import app.profile.form.ProfileFormData
import app.profile.remote.ChangeInfoDto
import app.profile.remote.ClientInfoDto2
import app.profile.remote.PutClientDataDto
import app.state3.StateViewModel
import app.state3.UiState
import app.util.launchSafely
import app.validation.CharacterRules
import app.validation.FormValidator
import app.validation.PatternValidator
import app.validation.result.CharCheckResult
import app.validation.result.DataCheckResult
import java.text.SimpleDateFormat
import java.util.Locale
import profile.edit.event.*

class EditProfileDataViewModel(
    private val validator: FormValidator,
    private val profileRepository: ProfileSyncer,
    private val fieldValidator: CharacterRules,
    private val navigator: FragmentExecutorHolder,
    private val analytics: ProfileAnalytics,
) : StateViewModel() {

    private val patternValidator by lazy(LazyThreadSafetyMode.NONE) {
        PatternValidator(
            "^\\S+@\\S+\\.\\S+\$",
        )
    }

    private var savedState: EditProfileState? = null

    override fun createInitialState(): UiState = EditProfileState(
        isEdited = false,
        isUpdating = false,
        name = TextField("", null),
        surname = TextField("", null),
        patronymic = MiddleNameField("", null),
        birthdate = BirthdateField("", null),
        email = EmailField("", null),
        null,
        phone = "",
        isProfileReady = false,
        null,
    )

    private fun updateSubmitEnabled() {
        val state = currentState() as EditProfileState
        val nameStatus = fieldValidator.checkCharacters(state.name.input)
        val surnameStatus = fieldValidator.checkCharacters(state.surname.input)
        // Only NOT_ALLOWED_CHARS counts against the middle name, so an empty or incomplete middle
        // name still lets submit be enabled. Name and surname, by contrast, fail on any non-null
        // status.
        val patronymicStatus = if (fieldValidator.checkCharacters(state.patronymic.input) == CharCheckResult.NOT_ALLOWED_CHARS) {
            CharsError.NOT_ALLOWED_CHARS
        } else {
            null
        }
        val birthdateError = validator.validateBirthdate(state.birthdate.input)
        val emailError = validateEmail(state.email.input)

        val isValid = listOf(
            nameStatus,
            surnameStatus,
            patronymicStatus,
            birthdateError,
            emailError,
        ).all { it == null }

        update(BooleanStateUpdater(isValid, 5))
    }

    fun handleAction(action: UiEvent) {
        when(action) {
            is SetDataFromArgs -> {
                val data = action.args
                val name = TextField(data.name, null)
                val surname = TextField(data.surname, null)
                val patronymic = MiddleNameField(data.patronymic, null)

                // Server date format is converted to the display format; the raw value is kept on failure
                val formattedBirthdate = try {
                    val birthdateInput = data.birthdate
                    // New formatter instances are created on each call; SimpleDateFormat is not
                    // thread-safe, so these are not shared.
                    val sourceFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    val targetFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())

                    val d = sourceFormat.parse(birthdateInput)
                    // A null parse result also falls back to the raw value. For example,
                    // "1990-05-17" becomes "17.05.1990", and an unparsable string is shown
                    // unchanged.
                    d?.let { targetFormat.format(it) } ?: data.birthdate
                } catch (e: Throwable) { data.birthdate }

                val birthdate = BirthdateField(formattedBirthdate, null)
                val email = EmailField(data.email, null)
                // This snapshot of the loaded data is the baseline that SaveDataClicked compares
                // against to list edited fields. If it stays null, no edited fields are reported.
                savedState = EditProfileState(
                    isEdited = false,
                    isUpdating = false,
                    name = name,
                    surname = surname,
                    patronymic = patronymic,
                    birthdate = birthdate,
                    email = email,
                    null,
                    phone = data.phone,
                    isProfileReady = true,
                    null,
                )
                // The snapshot is pushed to the UI first, so that updateSubmitEnabled reads the
                // loaded values through currentState().
                update(ActionHandler(savedState!!, 26))
                updateSubmitEnabled()
            }

            is FirstNameFocusLost -> {
                val input = (currentState() as EditProfileState).name.input
                val firstNameStatus = fieldValidator.checkCharacters(input)
                firstNameStatus?.let { update(PaymentStateUpdater(it, 2)) }
            }
            is LastNameFocusLost -> {
                val input = (currentState() as EditProfileState).surname.input
                val lastNameStatus = fieldValidator.checkCharacters(input)
                lastNameStatus?.let { update(PaymentStateUpdater(it, 1)) }
            }
            is MiddleNameFocusLost -> { validateMiddleName() }
            is BirthdateFocusLost -> {
                val input = (currentState() as EditProfileState).birthdate.input
                val error = validator.validateBirthdate(input)
                error?.let { update(LinkStateUpdater(it, 1)) }
            }
            is EmailFocusLost -> {
                val input = (currentState() as EditProfileState).email.input
                val error = validateEmail(input)
                error?.let { update(ActionHandler(it, 27)) }
            }

            is FirstNameChanged -> {
                val state = currentState() as EditProfileState
                val raw = action.value
                // A NOT_FULL_DATA result is hidden while typing unless the field already shows an
                // error. This way the first keystrokes raise no error, but an error that is
                // already shown keeps updating.
                val status = fieldValidator.checkCharacters(raw)
                    .takeIf { state.name.displayError != null || it != CharCheckResult.NOT_FULL_DATA }
                update(PaymentMethodStateUpdater(action.value, status, 1))
                updateSubmitEnabled()
            }
            is LastNameChanged -> {
                val state = currentState() as EditProfileState
                val raw = action.value
                val status = fieldValidator.checkCharacters(raw)
                    .takeIf { state.surname.displayError != null || it != CharCheckResult.NOT_FULL_DATA }
                update(PaymentMethodStateUpdater(action.value, status, 2))
                updateSubmitEnabled()
            }
            is MiddleNameChanged -> {
                val charStatus = if (fieldValidator.checkCharacters(action.value) == CharCheckResult.NOT_ALLOWED_CHARS) {
                    CharsError.NOT_ALLOWED_CHARS
                } else { null }
                update(DispatchingLambda(12, action.value, charStatus))
                updateSubmitEnabled()
            }
            is BirthdateChanged -> {
                var status = validator.validateBirthdate(action.value)
                // An incomplete date is shown as an error only while that same incomplete-date
                // error is already on screen, so the field does not turn red while the user is
                // still typing. A malformed date is always shown. Every other result clears the
                // visible error.
                if (status == DataCheckResult.NOT_CORRECT_DATA || (status == DataCheckResult.NOT_FULL_DATA && (currentState() as EditProfileState).birthdate.displayError == DataCheckResult.NOT_FULL_DATA)) {
                    update(NamedStateUpdater(action.value, status, 1))
                } else {
                    status = null
                    update(NamedStateUpdater(action.value, status, 1))
                }
                updateSubmitEnabled()
            }
            is EmailChanged -> {
                val state = currentState() as EditProfileState
                // The email error is refreshed only once an error is already displayed. Before
                // that, typing never shows one; the first error comes from focus loss or submit.
                val error = validateEmail(action.value)
                    .takeIf { state.email.displayError != null }
                update(DispatchingLambda(13, action.value, error))
                updateSubmitEnabled()
            }

            is CloseClicked -> {
                // The analytics section depends on whether the form was scrolled when closed.
                val section = if (action.isScrolled) { "System" } else { "Functional" }
                val event = analytics.buildEvent(
                    actionName = "Click",
                    itemName = "Edit profile",
                    containerName = "Cross",
                    payload = mapOf(ShopDimension.DIM_7 to section),
                )
                analytics.analytics.trackEvent(event)
                // If anything has changed, the unsaved-changes dialog is shown instead of closing
                // the screen.
                val isEdited = (currentState() as EditProfileState).isEdited
                if (isEdited) {
                    update(StateReducer(22))
                } else {
                    val navigate = ScreenStateUpdate(13)
                    ComposeUtils.runWhenReady(navigator.fragmentExecutor, navigate)
                }
            }
            is SaveDataClicked -> {
                val saved = savedState
                val edited: List<ProfileField>
                if (saved != null) {
                    val state = (currentState() as EditProfileState)
                    edited = buildList {
                        if (saved.name.input != state.name.input) { add(ProfileField.FIRST_NAME) }
                        if (saved.patronymic.input != state.patronymic.input) { add(ProfileField.MIDDLE_NAME) }
                        if (saved.surname.input != state.surname.input) { add(ProfileField.LAST_NAME) }
                        if (saved.birthdate.input != state.birthdate.input) { add(ProfileField.BIRTHDATE) }
                        if (saved.email.input != state.email.input) { add(ProfileField.EMAIL) }
                    }
                } else { edited = emptyList() }

                val buttonName = action.btnName

                val items = buildMap {
                    put(ShopDimension.DIM_2, buttonName)
                    // The list of edited fields is sent only when at least one field differs from
                    // the loaded snapshot; the values are joined with commas, such as
                    // "first_name,email" by inputName.
                    if (edited.isNotEmpty()) {
                        put(ShopDimension.DIM_4, edited.joinToString(",") { it.inputName })
                    }
                }

                val event = analytics.buildEvent(
                    actionName = "Click",
                    itemName = "Edit profile",
                    containerName = "Button",
                    payload = items,
                )
                analytics.analytics.trackEvent(event)

                submitProfile()
            }

            is CancelClicked -> { update(StateReducer(20)) }
            is ExitWithoutSaving -> {
                analytics.trackUnsavedEdit(action.type)
                val navigate = ScreenStateUpdate(13)
                ComposeUtils.runWhenReady(navigator.fragmentExecutor, navigate)
            }
            is DialogDismissed -> { update(StateReducer(19)) }
            is DialogClosed -> { update(StateReducer(21)) }
            is ScreenImpression -> {
                // Impressions are not tracked while a save is in progress.
                if (!(currentState() as EditProfileState).isUpdating) {
                    val event = analytics.buildEvent(
                        actionName = "Impression",
                        itemName = "Edit profile",
                        containerName = "Edit profile",
                        payload = emptyMap(),
                    )
                    analytics.analytics.trackEvent(event)
                }
            }
            is UnsavedScreenImpression -> {
                val event = analytics.buildEvent(
                    actionName = "Impression",
                    itemName = "Edit profile",
                    containerName = "Unsaved window",
                    payload = emptyMap(),
                )
                analytics.analytics.trackEvent(event)
            }

            is UnsavedSaveClicked -> { submitProfile() }
            is UnsavedBackClicked -> {
                val navigate = ScreenStateUpdate(13)
                ComposeUtils.runWhenReady(navigator.fragmentExecutor, navigate)
            }
            is UnsavedEditDismissed -> {
                analytics.trackUnsavedEdit(action.type)
                update(StateReducer(18))
            }
            is OnErrorShown -> {
                val items = buildMap {
                    when (action.errorType) {
                        is GenericError ->  {
                            put(ShopDimension.DIM_21, action.errorType.screen)
                            put(ShopDimension.DIM_23, action.errorType.message)
                        }
                        is FieldError -> {
                            // Each field error is reported only once
                            val isAbleToTrack = analytics.events.add(action.errorType.field)
                            if (isAbleToTrack) {
                                put(ShopDimension.DIM_21, action.errorType.screen)
                                put(ShopDimension.DIM_23, action.errorType.message)
                                put(ShopDimension.DIM_4, action.errorType.field.inputName)
                            } else { return }
                        }
                    }
                }

                val event = analytics.buildEvent(
                    actionName = "Impression",
                    itemName = "Error",
                    containerName = "Error",
                    payload = items,
                )
                analytics.analytics.trackEvent(event)
            }
        }
    }

    private fun validateMiddleName(): CharsError? {
        val patronymic = (currentState() as EditProfileState).patronymic.input
        val charStatus = fieldValidator.checkCharacters(patronymic)
        val patronymicStatus = charStatus
            .run { if (this == CharCheckResult.NOT_ALLOWED_CHARS) { CharsError.NOT_ALLOWED_CHARS } else null }
        // Any check result updates the field, clearing the error unless the characters are not allowed
        charStatus?.let { update(ActionHandler(patronymicStatus, 28)) }
        return patronymicStatus
    }

    private fun validateEmail(email: String): EmailError? {
        val match = patternValidator.matches(email)
        if (!match) { return EmailError.NOT_CORRECT_FORM }
        return null
    }

    private fun submitProfile() {
        // Each field is validated and its error pushed to the UI before the overall result is
        // checked. This way every failing field shows its error at once, not just the first one.
        val nameResult = fieldValidator.checkCharacters((currentState() as EditProfileState).name.input).also { status ->
            status?.let { update(PaymentStateUpdater(it, 2)) }
        }

        val patrResult = validateMiddleName()

        val surnameResult = fieldValidator.checkCharacters((currentState() as EditProfileState).surname.input).also { status ->
            status?.let { update(PaymentStateUpdater(it, 1)) }
        }

        val rawBirthdate = (currentState() as EditProfileState).birthdate.input
        val birthdateResult = validator.validateBirthdate(rawBirthdate).also { status ->
            status?.let { update(LinkStateUpdater(it, 1)) }
        }

        val emailResult = validateEmail((currentState() as EditProfileState).email.input).also { status ->
            status?.let { update(ActionHandler(it, 27)) }
        }

        // The flag is updated even on success, so errors from an earlier failed attempt stop
        // blocking the form.
        val isAllOk = listOf(nameResult, patrResult, surnameResult, birthdateResult, emailResult).all { it == null }
        update(BooleanStateUpdater(isAllOk, 6))
        // Nothing is sent while any field fails validation.
        if (!isAllOk) return

        val state = (currentState() as EditProfileState)

        // Display date format is converted back to the server format; the raw value is kept on failure
        val uiFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        val serverFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val formattedBirthdate = try {
            // The reverse of the conversion used on load: "17.05.1990" becomes "1990-05-17". Input
            // that does not parse is sent as typed.
            uiFormat.parse(state.birthdate.input)?.let { serverFormat.format(it) } ?: state.birthdate.input
        } catch (e: Throwable) { state.birthdate.input }

        // The form values are copied out of the state before the launch, so edits made during the
        // request do not change what is sent.
        val formData = ProfileFormData(
            firstName = state.name.input,
            lastName = state.surname.input,
            middleName = state.patronymic.input,
            email = state.email.input,
            birthdate = formattedBirthdate
        )

        launchSafely(
            errorAction = ActionHandler(this, 29),
        ) {
            // The updating state is set before the network call. While it holds, ScreenImpression
            // skips tracking.
            update(StateReducer(23))

            val clientId = (profileRepository.authStateProvider as AuthHolder2).clientId
            val clientInfo = ChangeInfoDto(
                name = formData.firstName,
                lastname = formData.lastName,
                middleName = formData.middleName,
                email = formData.email,
                birthDate = formData.birthdate
            )
            val request = PutClientDataDto(updateInfo = ClientInfoDto2(clientInfo))
            // The profile is refreshed only after the PUT succeeds; a failure goes to errorAction
            // and the screen stays open.
            profileRepository.clientApi.putClientData(clientId = clientId, data = request)

            profileRepository.refreshProfile()

            val navigate = ScreenStateUpdate(13)
            // The screen navigates away only after both the save and the refresh have completed.
            ComposeUtils.runWhenReady(navigator.fragmentExecutor, navigate)
        }
    }
}
