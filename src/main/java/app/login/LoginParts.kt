package app.login

import androidx.navigation.ActionOnlyNavDirections
import app.auth2.SmsCodeVerificationFlowHandler
import app.destination.LinkDestination
import app.environment.Environment
import app.loyalty.PhoneIdentificationParams
import app.loyalty.PhoneNumber
import login.IncorrectCode
import login.SmsCodeSent
import login.SmsCodeVerified
import app.setup2.AppEnvironmentSetup
import app.state.holder.Disposable
import app.state2.Action
import app.state2.ActionContext
import app.state2.ActionRegistry
import app.state2.Store
import app.state2.SuspendFunctionHolder
import app.state2.Tagged
import app.text.TextPayload
import app.text2.ContextTextProvider
import app.coroutine2.CancelOnCloseScope
import app.navigation4.LoginDirections
import app.ui.util.BaseSuspendAction
import com.valvotra.bnpl.R
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.reflect.KClass
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

// For the phone sign-in (LoginScreenViewModel, LoginEventHandler, FormMapper, PhoneErrorCollector,
// PhoneOtpSender, AuthScreenKt): names their lines use that no file holds.

/** What a screen's view model hands its host: its navigation ([reduce]), and runs on its behalf. */
interface StateSource {
    suspend fun process()
    fun reduce(): Flow<*>
    suspend fun queue(list: List<String>)
}

/** A view model's busy flag while its requests run. */
interface EffectSource {
    val effects: Flow<Boolean>
}

/** The sign-in screen's keys: what each of its buttons reports, and the step it shows. */
enum class LoginScreen : Disposable {
    CLOSE, CLOSE_AND_BACK, HELP, DOCUMENTS, CODE_BUTTON, SELECT_ALFA, SELECT_SBER, SELECT_TINKOFF, SMS_HELP,
    SMS_REPEAT, BACK, HELP_CHOOSE, SEND_EMAIL, CANT_LOGIN_PHONE_SCREEN;

    // AuthScreenKt names the get-code and bank buttons (LoginBodyContent the documents link) by the keys the event handler
    // reads under other names.
    companion object {
        @JvmField val GET_CODE = CODE_BUTTON
        @JvmField val LOGIN_A = SELECT_ALFA
        @JvmField val LOGIN_S = SELECT_SBER
        @JvmField val LOGIN_T = SELECT_TINKOFF
        @JvmField val SHOW_DOCS = DOCUMENTS
    }
}

typealias BankAuthType = BankIdType

// The screen's state, its form and its view model under the names FormMapper and PollLoop use.
typealias LoginScreenState = LoginViewModelState
typealias ScreenContent = LoginScreenViewModel
typealias LoginFormState = LoginUiState

/** Which sign-in ways a phone allows: the code, and each bank. */
data class BluetoothScanTask(val enabled: Boolean, val alfaInstanceId: Boolean, val zaltaFen: Boolean, val tinkoffId: Boolean)

/** The code request of the SMS screen, done or not. */
class SmsTask(val done: AtomicBoolean)

// The state's fields under the names FormMapper and the collectors read.
val LoginViewModelState.phone: String? get() = phoneNumber
val LoginViewModelState.eventId: String? get() = phoneNumber
val LoginViewModelState.loginPhoneInput: String? get() = phoneNumber
val LoginViewModelState.session: String get() = screenId
val LoginViewModelState.ageBucket get() = verifyCodeJob
val LoginViewModelState.requestId get() = loginErrorData
val LoginViewModelState.smsTask: SmsTask? get() = requestCodeJob?.let { SmsTask(AtomicBoolean(it.isCompleted)) }

object InitAction : Action
data class TextStateUpdate(val payload: TextPayload) : Action
object CloseScreen : Action
data class OpenWebPage(val help: Boolean) : Action
object OpenAgreements : Action
class OpenChooseHelp : Action
data class SendCodeAction(val token: String?) : Action
object DocumentsDismissed : Action
object HideBanks : Action
class StateUpdate(val update: (Any) -> Tagged) : Action

/** The code request as the event handler sends it: the captcha check comes first (CaptchaSteps). */
@JvmField
val SendCode: Action = RequestCaptcha

// The code check (ResolvePhoneCoroutine, OtpVerificationCoroutine) reads the built VerifyCode and the code check's
// outcomes (SmsCodeVerificationFlowHandler) under other names: a code accepted for a phone with no client goes on to the
// next step (navigates, then tells the store), a signed-in client's closes the sign-in.
typealias VerifyCodeAction = VerifyCode
val VerifyCode.clientVerifyContext: String get() = code
val VerifyCode.authParamsHolderHeader: List<PhoneNumber> get() = devicePhoneNumbers.map(::PhoneNumber)
val VerifyCode.clientData: Boolean? get() = isOtpReceived
typealias SmsAuthRejected = IncorrectCode
typealias SmsAuthCompleted = SmsCodeVerified
typealias SmsAuthClosed = SmsCodeSent

internal suspend fun SmsCodeVerificationFlowHandler.sendSmsCode(authId: String, smsCode: String, phone: String, params: PhoneIdentificationParams): Result<Any> =
    verifySmsCode(authId, smsCode, phone, params)

/** The code check started: its job is kept in the state, the rest stays. */
fun LoginViewModelState.withVerifyCodeJob(job: kotlinx.coroutines.Job) = copy(verifyCodeJob = job)

/** Shows or hides the can't-sign-in prompt (UpdateStateSuspend). */
class SetFlag(@JvmField val value: Boolean) : Action

// The state with one flag changed, for the Java reducers (ClearFlagsSuspend, UpdateStateSuspend, SendEmailSuspend).
fun LoginViewModelState.withDocumentsSheetVisible(visible: Boolean) = copy(isDocumentsBottomSheetVisible = visible)
fun LoginViewModelState.withCantLoginDialogVisible(visible: Boolean) = copy(isCantLoginDialogVisible = visible)

/** The sign-in's screen config arrived (SendPendingRequest). */
class ConfigLoaded(val config: app.ui.state2.ContainerConfig) : Action

/** The screen-config load started (CheckPendingSuspend): its job is kept in the state. */
fun LoginViewModelState.withScreensConfigJob(job: kotlinx.coroutines.Job) = copy(screensConfigJob = job)

/** Told to the store when the server accepted the code. */
object CodeAcceptedEvent : Action

fun ActionContext<*>.sendEvent(event: Action) = dispatch(event)

/** Changes the store's state from a coroutine that an action started. */
fun ActionContext<*>.setState(update: (Any) -> Tagged) = dispatch(StateUpdate(update))

/** The events the screen's handler sends to the view model's store. */
class LoginEvents(private val store: LoginStateStore) {
    fun emit(event: Action) = store.dispatch(event)
}

/** The sign-in's store as the view model reads it: its states, and the actions it takes. */
class LoginStateStore(private val store: Store) : Flow<LoginViewModelState> {
    override suspend fun collect(collector: FlowCollector<LoginViewModelState>) {
        store.collect { collector.emit(it as LoginViewModelState) }
    }

    fun dispatch(action: Action) = store.dispatchAction(action)
}

/** A store whose every action goes to [handle]. */
fun Store.Companion.create(
    state: LoginViewModelState,
    scope: CoroutineScope,
    handle: suspend (ActionContext<Tagged>) -> Tagged,
): LoginStateStore {
    val block: suspend ActionContext<Tagged>.() -> Tagged = { handle(this) }
    val handler = SuspendFunctionHolder(block as Function2<*, *, *>)
    val handlers = object : LinkedHashMap<KClass<out Action>, SuspendFunctionHolder>(ActionRegistry().handlers) {
        override fun get(key: KClass<out Action>): SuspendFunctionHolder = super.get(key) ?: handler
    }
    return LoginStateStore(Store(CancelOnCloseScope(scope.coroutineContext), state, handlers))
}

/** The actions of the phone sign-in's store. */
suspend fun DelegatingAuthRepository.handle(context: ActionContext<Tagged>): Tagged {
    val state = context.state as LoginViewModelState
    return when (val action = context.action) {
        is StateUpdate -> action.update(state)
        InitAction -> CheckPendingSuspend(this, null).invoke(context, null) as Tagged
        is ConfigLoaded -> state.copy(screenConfig = action.config)
        is app.qr.web.LoginInitError -> action(state)
        is TextStateUpdate -> app.qr.web.PhoneNumberUpdate(action.payload.text)(state)
        RequestCaptcha -> PhonePrefixCollector(this).invoke(context) as Tagged
        is SendCodeAction -> PhoneErrorCollector(this).invoke(context) as Tagged
        is VerifyCode -> ResolvePhoneCoroutine(this, null).invoke(context, null) as Tagged
        OpenAgreements -> ClearFlagsSuspend(2, null).invoke(context, null) as Tagged
        DocumentsDismissed -> state.copy(isDocumentsBottomSheetVisible = false)
        is SetFlag -> UpdateStateSuspend(2, null).invoke(context, null) as Tagged
        is SendEmail -> SendEmailSuspend(this, null).invoke(context, null) as Tagged
        HideBanks -> state.copy(bankId = null)
        is GetBankId -> state.copy(bankIdJob = (context as CoroutineScope).launch { BankIdLoader(this@handle, state.phone.orEmpty()).invoke(context) })
        is BankIdLoaded -> BankIdUpdate(action.bankId, action.payload)(state) as Tagged
        is OpenUrl -> OpenUrlCoroutine(this).invoke(context)
        CloseScreen -> state.also { navigator.commands.send(app.ui.util.CloseCommand) }
        else -> state.also { Timber.w("No sign-in step for $action") }
    }
}

/** The sign-in's navigation: its host runs what is sent here (NavigationRouter). */
class LoginNavigator : BaseSuspendAction(8) {
    /** Opens the code screen once a code is sent. */
    suspend fun proceed() = execute(ActionOnlyNavDirections(R.id.action_to_login_sms))

    /** Goes on once the code is accepted for a phone with no client: the registration, in the sign-in's place. */
    suspend fun navigateTo(destination: LinkDestination) = execute(app.navigation4.ShowRegistration("authorization"))

    suspend fun openDebugScreen() = execute(ActionOnlyNavDirections(R.id.graph_debug_screen_flow_navigation))

}

/** Whether a code request is running. */
class LoginProgress {
    private val state = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = state.asStateFlow()

    fun setLoading(value: Boolean) {
        state.value = value
    }
}

/** Puts digits into a mask's zeros ("+7 000 000 00 00"), the rest of the mask as it stands. */
class PhoneMaskFormatter {
    fun format(number: String, mask: String): String {
        val digits = number.filter(Char::isDigit).removePrefix("7").iterator()
        return buildString {
            for (c in mask) {
                if (c == '0') { if (digits.hasNext()) append(digits.next()) else break } else append(c)
            }
        }
    }
}

fun ContextTextProvider.formatPhone(phone: String?): String = phone?.let { PhoneMaskFormatter().format(it, "+7 000 000 00 00") }.orEmpty()

fun ContextTextProvider.formatDuration(duration: Duration): String =
    duration.toComponents { minutes, seconds, _ -> "%d:%02d".format(minutes, seconds) }

/** The sign-in's environment ([LoginViewModelState.auth]) becomes the app's, as the debug menu's change makes it. */
fun AppEnvironmentSetup.update(environment: Environment?) {
    if (environment != null && environment != appEnvironment) changeEnvironment(environment)
}

/** The bank sign-in the phone sign-in hands on to (its bank buttons): the bank's state and nonce for the chosen bank. */
typealias LoginRouter = BankIdAuthUseCase

/** A step of the sign-in's store that an action runs (BankIdLoader, OpenUrlCoroutine). */
interface ActionCallback<S> {
    suspend fun invoke(dispatcher: ActionContext<*>): S
}

/** Dispatches the action [action] makes (BankIdLoader's results). */
fun ActionContext<*>.dispatch(action: () -> Action) = dispatch(action())

/** The bank's state and nonce for the chosen bank arrived (BankIdLoader); [payload] is the phone typed. */
class BankIdLoaded(val bankId: Any?, val payload: String) : Action

// The bank id's collector (BankIdCollector) opens the bank's page and changes the state under these names.
typealias OpenUrlEvent = OpenUrl
typealias StateUpdateEvent = StateUpdate

// The bank sign-in's settings as BankIdCollector reads them: the environment's Alfa ID and Tinkoff ID services.
val AppEnvironmentSetup.config: Environment get() = appEnvironment
val Environment.alfaAuth get() = envAlfaId
val Environment.partnerAuth get() = envTinkoffId
val app.environment.EnvAlfaId.host get() = serverUrl
val app.environment.EnvTinkoffId.host get() = serverUrl

/** Loads the app's remote configs again (the sign-in's `config.load()`). */
suspend fun config.AppConfig.load() = environmentHolder().loadConfigs()
