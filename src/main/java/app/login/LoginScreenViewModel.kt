/*
 * Drives the login screen through a Store that starts from an empty LoginViewModelState and hands
 * dispatched actions to the auth repository's handle. Most public flows are projections of that
 * store, usually with distinctUntilChanged so collectors see only changes. User actions such as
 * bank selection and code entry log an analytics event and then dispatch an action, while
 * navigation, processing and queueing go straight to the repository's navigator. Pushing the auth
 * state to AuthHolder and the auth value to the environment setup happens in onEach, so it runs
 * only while those flows are collected.
 */
package app.login

import analytics2.AuthEventTracker
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthHolder
import app.bio.ConfigRepository
import app.designsystem.ColorConstants
import app.dimension.AnalyticsEvent2
import app.dimension.ShopDimension
import app.features.FeatureFlag
import app.features.TimeoutHolder
import app.features.isEnabled
import app.text2.ButtonUiConfig
import app.text2.ContextTextProvider
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.FlowCollector
import app.setup2.AppEnvironmentSetup
import app.state2.Store
import app.timeout2.BuildVariantProvider
import kotlin.time.Duration
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class LoginScreenViewModel(
    private val configRepository: ConfigRepository,
    private val textProvider: ContextTextProvider,
    private val environmentHolder: AppEnvironmentSetup,
    private val authRepository: DelegatingAuthRepository,
    private val propertiesProvider: TimeoutHolder,
    private val buildVariantProvider: BuildVariantProvider,
    private val authHolder: AuthHolder,
    private val tracker: AuthEventTracker,
    val context: Context,
) : ViewModel(), StateSource, EffectSource {

    /**
     * The initial state is all nulls and false flags, with screen id "authorization_screen". Every
     * dispatched action goes to authRepository.handle.
     */
    private val store = Store.create(
        LoginViewModelState(
            null, null, null, null, null, null, false, "authorization_screen",
            null, null, null, null, false, false, null, null,
        ),
        viewModelScope,
        { authRepository.handle(it) },
    )

    init {
        // InitAction is dispatched as soon as the store exists, before any screen collects from
        // it.
        store.dispatch(InitAction)
    }

    /**
     * Effects expose the repository delegate's enabled flag, which BankIdLoader and
     * SendPendingRequest hold true while their requests run.
     */
    override val effects get() = authRepository.delegate.enabled

    /**
     * Returns a Lazy that maps the bank type to its feature flag and reads it from
     * propertiesProvider on first access. Each call makes a new Lazy, so every delegate or public
     * property reads its flag once.
     */
    private inline fun hasBankFlag(id: BankIdType) = lazy {

        when (id) {
            BankIdType.ALFA -> FeatureFlag.IS_ALFA_AUTH_ENABLED
            BankIdType.TINKOFF -> FeatureFlag.IS_TINKOFF_AUTH_ENABLED
            BankIdType.SBER -> FeatureFlag.IS_SBER_AUTH_ENABLED
        }.let(propertiesProvider::isEnabled)
    }

    private val sberEnabled by hasBankFlag(BankIdType.SBER)
    private val alfaEnabled by hasBankFlag(BankIdType.ALFA)
    private val tinkoffEnabled by hasBankFlag(BankIdType.TINKOFF)

    /**
     * getConfig runs on every store emission, because screenId is not deduplicated.
     */
    val currentConfig = store.map { configRepository.getConfig(it.screenId) }

    /**
     * setAuthInfo2 runs only for a changed, non-null authState, and only while this flow is
     * collected.
     */
    val state = store.map { it.authState }.distinctUntilChanged().onEach { it?.let(authHolder::setAuthInfo2) }

    /**
     * environmentHolder.update runs for each changed auth value, and only while this flow is
     * collected.
     */
    val auth = store.map { it.auth }.distinctUntilChanged().onEach { environmentHolder.update(it) }

    val step = store.map { it.authStep }.distinctUntilChanged()

    /**
     * The phone is formatted before deduplication, so raw inputs that format to the same text emit
     * only once.
     */
    val loginPhoneInput = store.map { textProvider.formatPhone(it.loginPhoneInput) }.distinctUntilChanged()

    val phoneEditState = store.map { it.phoneEditState }.distinctUntilChanged()

    val codeInput = store.map { it.codeInput }.distinctUntilChanged()

    private val phoneInfo = ButtonUiConfig(
        text = textProvider.formatDuration(Duration.ZERO),
        textColor = Color(ColorConstants.primaryFirst.toULong()),
        backgroundColor = Color(ColorConstants.primaryThird.toULong()),
    )

    /**
     * transformLatest re-emits each changed error; a new error cancels an emit still suspended for
     * the previous one.
     */
    val error = store.map { it.error }.distinctUntilChanged().transformLatest { emit(it) }


    fun onBankSelected(authBankType: BankIdType) {

        // Reading the delegated properties triggers each flag's lazy read, so a flag is evaluated
        // at most once.
        val sberEnabled = sberEnabled
        val alfaEnabled = alfaEnabled
        val tinkoffEnabled = tinkoffEnabled

        val bankType = when (authBankType) {
            BankIdType.SBER -> "S"
            BankIdType.ALFA -> "A"
            BankIdType.TINKOFF -> "T"
        }

        // The enabled banks are listed in S, A, T order as a list string. For example, with Sber
        // and Tinkoff enabled the value is "[S, T]".
        val banksCount = buildList {
            if (sberEnabled) add("S")
            if (alfaEnabled) add("A")
            if (tinkoffEnabled) add("T")
        }.toString()

        val authorizationEventTracker =
            AnalyticsEvent2(
                "Authorization",
                "Authorization",
                "Fast auth",
                "Click",
                mapOf(
                    ShopDimension.DIM_1 to bankType,
                    ShopDimension.DIM_2 to banksCount,
                )
            )

        // The click is tracked before GetBankId is dispatched, so it is logged even if the bank id
        // load later fails.
        tracker.analytics.track(authorizationEventTracker)

        store.dispatch(GetBankId(authBankType))

    }

    fun requestAuth() {
        // The request runs in viewModelScope and is cancelled when the view model is cleared.
        viewModelScope.launch {
            authRepository.requestAuth()
        }
    }

    fun verifyCode(code: String, devicePhoneNumbers: List<String>, otpReceived: Boolean?) {

        val authorizationEventTracker =
            AnalyticsEvent2(
                "Authorization",
                "Authorization",
                "SMS",
                "Request",
                emptyMap(),
            )

        tracker.analytics.track(authorizationEventTracker)


        store.dispatch(VerifyCode(code, devicePhoneNumbers, otpReceived))
    }

    override suspend fun process() = authRepository.navigator.process()

    override fun reduce() = authRepository.reduce()

    override suspend fun queue(list: List<String>) = authRepository.navigator.queue(list)

    // Members the screens call (LoginPhoneContent, LoginEventHandler, FormMapper, LoginSmsScreens).
    val events = LoginEvents(store)

    /**
     * TokenResults takes events, so events must be declared and initialised before it.
     */
    val tokenResults = TokenResults(events)

    val analytics get() = tracker

    val navigation get() = authRepository.navigator

    val isLoadingState get() = authRepository.progress.loading

    // FormMapper reads the three bank flags in the order of BluetoothScanTask: Alfa, Sber, Tinkoff.
    val sberBankEnabled = hasBankFlag(BankIdType.ALFA)
    val sberEvbEnabled = hasBankFlag(BankIdType.SBER)
    val formatter = hasBankFlag(BankIdType.TINKOFF)

    val phoneFormatter = PhoneMaskFormatter()

    @Suppress("UNCHECKED_CAST")
    val uiState = store.transform<LoginViewModelState, LoginUiState?> { FormMapper(this as FlowCollector<Any?>, this@LoginScreenViewModel, 0).emit(it) }

    val documentsSheetVisible = store.map { it.isDocumentsBottomSheetVisible }.distinctUntilChanged()

    val cantLoginDialogVisible = store.map { it.isCantLoginDialogVisible }.distinctUntilChanged()

    fun documentsBottomSheetDismissed() = store.dispatch(DocumentsDismissed)

    fun onCantLoginDismissDialog() = store.dispatch(SetFlag(false))

    fun showDebugScreen() {
        viewModelScope.launch { authRepository.navigator.openDebugScreen() }
    }

    fun showDebugMenuScreen() = showDebugScreen()

    fun onBackClicked() {
        viewModelScope.launch { authRepository.navigator.navigateUp() }
    }

    fun hideBanks() = store.dispatch(HideBanks)

    // The code step (app/login/sms): whether the server turned the code down.
    val wrongCode = store.map { it.wrongCodeEvent != null }.distinctUntilChanged()

    fun selectBank(type: BankAuthType) = onBankSelected(type)

    // The bank's state and nonce once loaded (LoginPhoneInputFragment's BankIdCollector), and the bank services it opens.
    val bankId = store.map { it.bankId }.distinctUntilChanged()

    val authSettings get() = environmentHolder
}
