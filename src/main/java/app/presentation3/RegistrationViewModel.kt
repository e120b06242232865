/*
 * Keeps the registration form state (full name, birth date, email, two consent checkboxes) and
 * turns UI ActionEvents into state updates, analytics events, navigation and launched coroutines.
 * Each edit validates the input and decides whether to show the error. It then writes the state
 * and calls updateValidationState, which reruns all three checks to decide whether submit is
 * enabled. The consent choices are mirrored in private flags that the enable check and the submit
 * request read. Documents start loading when the instance is built, and FlowHandler calls go to
 * registrationRepository.
 */
package app.presentation3

import app.auth.AuthHolder
import app.auth.Navigator
import app.config3.ScreensConfigRepository
import data.model.RegisterUserRequest
import app.dimension.AnalyticsEvent2 as AnalyticsEvent
import app.form.ChangeDateBirth
import app.form.ChangeEmail
import app.form.ChangeFullName
import app.form.ChangeMarketingCheckBox
import app.form.ChangePatronymicCheckBox
import app.form.ChangePolicyCheckBox
import app.form.DateOfBirth
import app.form.DateOfBirthFocusLost
import app.form.Document
import app.form.Email
import app.form.EmailFocusLost
import app.form.ErrorButtonClick
import app.form.FormError
import app.form.FullName
import app.form.FullNameFocusLost
import app.form.MarketingClick
import app.form.PolicyClick
import app.form.RegistrationState
import app.form.RetryClick
import app.form.ScreenImpression
import app.form.SubmitClick
import app.form.ActionEvent
import app.orderdetails.OrderInfoCoroutine
import app.zaltafen.webview.Analytics
import app.state3.StateViewModel
import app.ui.util.FlowHandler
import kotlinx.datetime.LocalDate
import app.util.launchSafely
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import validation.DataValidationError as DocumentValidationResult
import app.validation.DateValidator
import validation.InputValidationError as FullNameValidationResult
import app.validation.FullNameValidator
import app.validation.EmailValidator
import timber.log.Timber

@HiltViewModel
public class RegistrationViewModel @Inject internal constructor(
    val authorizeUseCase: AuthorizeUseCase,
    private val authHolder: AuthHolder,
    val registrationRepository: OrderInfoCoroutine,
    private val analytics: Analytics,
    private val documentValidator: DateValidator,
    private val personalDataValidator: FullNameValidator,
    val screensConfigRepository: ScreensConfigRepository,
    private val navigator: Navigator
) : StateViewModel<RegistrationState>(),
    FlowHandler by registrationRepository {

    /**
     * Mirrors the marketing checkbox; read only when building the submit request as
     * isNotificationApproved, never by the enable check.
     */
    private var marketingAccepted = false
    /**
     * Mirrors the policy checkbox; the submit button can be enabled only while this is true.
     */
    private var policyAccepted = false
    /**
     * Matches runs of whitespace, so "a  b c" splits into three words rather than leaving empty
     * pieces.
     */
    private val whitespaceRegex = Regex("\\s+")

    /**
     * Built on the first checkPhoneFormat call with no locking, so that first access should come
     * from a single thread.
     */
    private val phoneValidatorLazy = lazy(LazyThreadSafetyMode.NONE) { EmailValidator(null) }
    private val phoneValidator: EmailValidator by phoneValidatorLazy

    /**
     * Starts loading documents, with LifecycleEventHandler as the error handler, as soon as the
     * view model exists.
     */
    init {
        launchSafely(onError = LifecycleEventHandler(this, 1), block = LoadDocumentsCoroutine(this))
    }

    override fun createInitialState(): RegistrationState =
        RegistrationState(
            false,
            FullName("", null),
            DateOfBirth("", null),
            Email("", null),
            false,
            null,
            Document("", "", ""),
            Document("", "", ""),
            false,
            false
        )

    /**
     * Returns NOT_CORRECT_FORM when the value fails EmailValidator and null otherwise. The email
     * field is checked through this method too.
     */
    fun checkPhoneFormat(phoneNumber: String): FormError? =
        if (!phoneValidator.isValidEmail(phoneNumber)) FormError.NOT_CORRECT_FORM else null

    /**
     * Input-changing branches call updateValidationState after their update, so the enable check
     * reads the new value; focus-lost branches only add errors and never recompute the enable
     * flag.
     */
    fun handleAction(action: ActionEvent) {
        when (action) {
            is ChangeFullName -> {
                val fullName = action.name
                val validationResult =
                    personalDataValidator.validateFullName(fullName, currentState().haveNoPatronymic)
                // Example: the field has no error and the validator returns NOT_FULL_DATA, so
                // nothing is shown while typing; once an error is showing, or for any other
                // non-null result, the result is shown.
                val errorResult = when {
                    // Ошибку показываем, если поле уже было с ошибкой
                    // или если данные не просто введены не полностью
                    currentState().fullName.error != null ||
                            validationResult != FullNameValidationResult.NOT_FULL_DATA ->
                        validationResult
                    else -> null
                }
                update {
                    copy(
                        fullName = FullName(
                            value = fullName,
                            error = errorResult
                        )
                    )
                }
                updateValidationState()
            }

            is FullNameFocusLost -> {
                // When an error is already shown it stays as ChangeFullName last set it; otherwise
                // the full check runs, so an incomplete name now shows NOT_FULL_DATA.
                if (currentState().fullName.error == null) {
                    val errorResult =
                        personalDataValidator.validateFullName(currentState().fullName.value, currentState().haveNoPatronymic)
                    update {
                        copy(fullName = fullName.copy(error = errorResult))
                    }
                }
            }

            is ChangePatronymicCheckBox -> {
                analytics.trackEvent(
                    AnalyticsEvent(
                        "Authorization",
                        "Registration",
                        "Checkbox",
                        "Click",
                        emptyMap<String, String>()
                    )
                )
                // Unlike ChangeFullName, the result for the current name under the new checkbox
                // value is always shown.
                val fullName = currentState().fullName.value
                val haveNoPatronymic = action.changePatronymicChecked
                val errorResult =
                    personalDataValidator.validateFullName(fullName, haveNoPatronymic)
                update {
                    copy(
                        haveNoPatronymic = haveNoPatronymic,
                        fullName = FullName(
                            value = fullName,
                            error = errorResult
                        )
                    )
                }
                updateValidationState()
            }

            is ChangeDateBirth -> {
                val date = action.date
                val error = documentValidator.validate(date)
                // NOT_CORRECT_DATA is shown at once. NOT_FULL_DATA is shown only if NOT_FULL_DATA
                // was already shown, so going from NOT_CORRECT_DATA to a partial date clears the
                // error.
                val errorResult = when (error) {
                    DocumentValidationResult.NOT_CORRECT_DATA ->
                        error

                    // Неполную дату показываем, только если эта ошибка уже отображалась в поле
                    DocumentValidationResult.NOT_FULL_DATA ->
                        if (currentState().dateOfBirth.error == DocumentValidationResult.NOT_FULL_DATA) error else null

                    else -> null
                }
                update {
                    copy(dateOfBirth = DateOfBirth(date, errorResult))
                }
                updateValidationState()
            }

            is DateOfBirthFocusLost -> {
                val error = documentValidator.validate(currentState().dateOfBirth.value)
                // Focus loss can add any error, including NOT_FULL_DATA, but never clears one.
                if (error != null) {
                    update {
                        copy(dateOfBirth = dateOfBirth.copy(error = error))
                    }
                }
            }

            is ChangeEmail -> {
                val email = action.email
                // The first email error appears only through EmailFocusLost; after that, each edit
                // rechecks and may clear it.
                val errorResult = when {
                    // Ошибку показываем, только если поле уже было с ошибкой
                    currentState().email.error != null ->
                        checkPhoneFormat(email)

                    else -> null
                }
                update {
                    copy(
                        email = Email(
                            value = email,
                            error = errorResult
                        )
                    )
                }
                updateValidationState()
            }

            is EmailFocusLost -> {
                val error = checkPhoneFormat(currentState().email.value)
                if (error != null) {
                    update {
                        copy(email = email.copy(error = error))
                    }
                }
            }

            is ChangePolicyCheckBox -> {
                update {
                    copy(isPolicyCheckBoxSelected = action.isSelected)
                }
                analytics.logCheckbox(action.document, "Registration")
                // The flag is set before updateValidationState so the enable check sees the new
                // choice.
                policyAccepted = action.isSelected
                updateValidationState()
            }

            is ChangeMarketingCheckBox -> {
                update {
                    copy(isMarketingCheckBoxSelected = action.isSelected)
                }
                analytics.logCheckbox(action.document, "Registration")
                // The marketing choice does not affect the submit button, so no validation refresh
                // follows.
                marketingAccepted = action.isSelected
            }

            is SubmitClick -> {
                analytics.trackEvent(
                    AnalyticsEvent(
                        "Authorization",
                        "Registration",
                        "Continue",
                        "Click",
                        emptyMap<String, String>()
                    )
                )
                // Example: "  a b  c " trims and splits to [a, b, c].
                val nameList = whitespaceRegex
                    .split(currentState().fullName.value.trim())
                    .filter(String::isNotBlank)
                // With [a, b, c] and the checkbox off: firstName a, lastName b, middleName c. With
                // [a, b] and it on: firstName a, lastName b, middleName null. An empty list makes
                // first() throw, and a single word with the checkbox off makes [1] throw.
                val firstName = nameList.first()
                val middleName = if (currentState().haveNoPatronymic) null else nameList.last()
                val lastName = if (currentState().haveNoPatronymic) nameList.last() else nameList[1]
                // The date splits on '.' or ' ' and needs exactly three integer parts, read day,
                // month, year: "31.12.1990" gives LocalDate(1990, 12, 31). Any other count or a
                // non-number gives null.
                val birthDate = currentState().dateOfBirth.value
                    .split('.', ' ')
                    .takeIf { it.size == 3 }
                    ?.let { stringList ->
                        val intList = stringList.map { it.toIntOrNull() }
                        if (intList.any { it == null }) {
                            null
                        } else {
                            try {
                                // Части даты передаются в обратном порядке относительно поля ввода
                                LocalDate(
                                    intList[2]!!,
                                    intList[1]!!,
                                    intList[0]!!
                                )
                            } catch (ex: Exception) {
                                // An impossible date such as "31.02.1990" makes LocalDate throw;
                                // it is logged and the birthdate is sent as null.
                                Timber.d(ex)
                                null
                            }
                        }
                    }
                // Without held auth info the phone is empty, which AuthorizeUseCase then compares
                // against the held number.
                val phoneNumber = authHolder.getSafeAuthInfo()?.phoneNumber ?: ""
                val requestBody = RegisterUserRequest(
                    firstName = firstName,
                    lastName = lastName,
                    middleName = middleName,
                    birthdate = birthDate,
                    phone = phoneNumber,
                    email = currentState().email.value,
                    isNotificationApproved = marketingAccepted
                )

                // The request captures marketingAccepted as it is now, so later checkbox changes
                // do not alter this submission.
                launchSafely(block = SubmitCoroutine(this, requestBody))
            }

            is RetryClick ->
                launchSafely(block = RefreshCoroutine(this))


            is ErrorButtonClick -> {
                // Only hides the loading indicator; the form values are kept.
                update {
                    copy(
                        loadingVisibility = false
                    )
                }
            }

            is ScreenImpression -> {
                analytics.trackEvent(
                    AnalyticsEvent(
                        "Authorization",
                        "Registration",
                        "Registration",
                        "Impression",
                        emptyMap<String, String>()
                    )
                )
            }

            is PolicyClick -> {
                // Opens the document's link; MarketingClick does the same with its own document.
                navigator.openUrl(action.document.link)
            }

            is MarketingClick -> {
                navigator.openUrl(action.document.link)
            }
        }
    }

    /**
     * Reruns all three checks on the current values, whatever errors are on screen. A half-typed
     * name with no visible error therefore still keeps the button disabled.
     */
    fun updateValidationState() {
        val fullNameError =
            personalDataValidator.validateFullName(currentState().fullName.value, currentState().haveNoPatronymic)
        val dateError = documentValidator.validate(currentState().dateOfBirth.value)
        val emailError = checkPhoneFormat(currentState().email.value)
        val isButtonEnable = fullNameError == null && dateError == null && emailError == null

        // Enabled only when all three checks return null and the policy checkbox is accepted.
        update { copy(isButtonEnabled = isButtonEnable && policyAccepted) }
    }
}
