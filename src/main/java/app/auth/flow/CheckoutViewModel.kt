/*
 * Runs the checkout screen as an MVI view model. The UI sends CheckoutAction values to onAction,
 * which updates one CheckoutState and launches repository calls for card lookup, order creation,
 * payment, BNPL options, acquiring status and cancellation. Two flows started in init keep derived
 * state current: a new payment selection or card list remaps the payment options, and new options
 * or cards remap the upsale BNPL options. Confirming, repeating payment, loading BNPL options and
 * submitting share paymentJob, so none of them starts while another is active. Card entry is
 * collected field by field in a private CardInput outside the state and is cleared when card info
 * is requested and when the new-card form opens, closes or is cancelled.
 */
package app.auth.flow

import account.UserIdProviderImpl
import acquiring.AcquiringUrlParser
import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import antifraud.AntifraudStorage
import antifraudmapping.toAntifraudKey
import cards.ClientCardLookupRepository
import checkout.AcquiringClosed
import checkout.AcquiringRedirected
import checkout.AcquiringSelected
import checkout.AgreementToggled
import checkout.AntifraudSessionReceived
import checkout.BackClicked
import checkout.BnplOptionsRequested
import checkout.BnplSelected
import checkout.BonusesExchangeClicked
import checkout.CancelOrderClicked
import checkout.CardInfoRequested
import checkout.CardInputCompleted
import checkout.CardIssueClicked
import checkout.CardNumberChanged
import checkout.CardSelectionCancelled
import checkout.CardSelectionClicked
import checkout.CardSelectionClosed
import checkout.CardsToggled
import checkout.CheckoutAction
import checkout.CheckoutDialog
import checkout.CheckoutRefreshRequested
import checkout.CheckoutState
import checkout.ClientCardRefreshRequested
import checkout.CommentConfirmed
import checkout.CommentDialogClosed
import checkout.ConfirmPaymentClicked
import checkout.ErrorDismissed
import checkout.ExpiryDateChanged
import checkout.HelpClicked
import checkout.HelpClosed
import checkout.HolderNameChanged
import checkout.HolderNameCleared
import checkout.InstallmentInfoClicked
import checkout.InstallmentInfoClosed
import checkout.InstallmentOptionSelected
import checkout.LimitDialogDismissed
import checkout.LimitInfoClicked
import checkout.NewCardCancelled
import checkout.NewCardClicked
import checkout.NewCardClosed
import checkout.OfferTermsClicked
import checkout.OpenInBrowserClicked
import checkout.OrderDetailsClicked
import checkout.OrderTrackingClicked
import checkout.PayClicked
import checkout.PaymentMethodClicked
import checkout.PaymentMethodsClosed
import checkout.PromoCodeClicked
import checkout.RepeatPaymentClicked
import checkout.RetryCardInfoClicked
import checkout.SbpInfoClicked
import checkout.SbpInfoClosed
import checkout.ScoringInfoClicked
import checkout.ScoringInfoClosed
import checkout.UpsaleClicked
import checkout.UpsaleClosed
import coroutines.launchCatching
import features.FeatureToggles
import io.sentry.internal.debugmeta.c_2
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import mappers.BnplOptionsMapper
import mappers.OrderMapper
import mappers.PollingCounterProvider
import mvi.MviViewModel
import navigation.CheckoutRouter
import options.PaymentOptionsMapper
import orderitems.findOrderItem
import org.json.JSONObject
import orders.AntifraudSession
import orders.AntifraudSystem
import orders.BnplPaymentResult
import orders.CardData
import payment.Acquiring
import payment.Bnpl
import payment.BnplOptionsState
import payment.CardPaymentMethod
import payment.InstallmentOption
import payment.PaymentCard
import app.payment4.PaymentMethod
import payment.PaymentSelection
import payment.PaymentType
import paymentrules.isApplicable
import paymentrules.isApplicableWithoutSelection
import preferences.PreferencesProvider
import recipients.PersonRecipient
import redirect.OrderRedirectUrlsHolder
import repositories.BnplOptionsRepository
import repositories.CardBinRepository
import repositories.PaymentRepository
import resources.ResourceManager
import session.SessionRepository
import status.BnplStatusChecker
import status.PollingCounter
import summary.BnplSummaryMapper
import timber.log.Timber
import user.UserIdProvider

/**
 * Some methods cast userIdProvider, pollingCounterProvider.counter,
 * antifraudStorage.preferencesProvider and the BNPL options mapper's summaryMapper to concrete
 * classes. Those dependencies must therefore be those concrete implementations, or the cast throws
 * ClassCastException at the call.
 */
class CheckoutViewModel(
    private val router: CheckoutRouter,
    private val orderMapper: OrderMapper,
    private val sessionRepository: SessionRepository,
    private val resourceManager: ResourceManager,
    private val paymentOptionsMapper: PaymentOptionsMapper,
    private val bnplSummaryMapper: BnplSummaryMapper,
    private val acquiringPaymentRepository: PaymentRepository<String>,
    private val acquiringOrderRepository: PaymentRepository<*>,
    private val bnplPaymentRepository: PaymentRepository<BnplPaymentResult>,
    private val bnplOrderRepository: PaymentRepository<*>,
    private val debugMeta: c_2,
    private val clientCardLookupRepository: ClientCardLookupRepository,
    private val orderStatusRepository: PaymentRepository<*>,
    private val orderCancellationRepository: PaymentRepository<*>,
    private val pollingCounterProvider: PollingCounterProvider,
    private val bnplStatusChecker: BnplStatusChecker,
    private val orderRedirectUrlsHolder: OrderRedirectUrlsHolder,
    private val userIdProvider: UserIdProvider,
    private val antifraudStorage: AntifraudStorage,
    private val acquiringUrlParser: AcquiringUrlParser,
    private val cardBinRepository: CardBinRepository,
    private val bnplOptionsRepository: BnplOptionsRepository,
    private val bnplOptionsMapper: BnplOptionsMapper,
    private val orderStateMapper: OrderMapper,
    private val featureToggles: FeatureToggles,
    private val context: Context,
) : MviViewModel<CheckoutState>() {

    companion object {
        /**
         * Twenty seconds, held as a kotlin.time Duration.
         */
        val MAX_ACQUIRING_STATUS_CHECK_DURATION = 20.toDuration(DurationUnit.SECONDS)
    }

    // Job of the current payment-related coroutine. isPaymentInProgress reads it, so confirm,
    // repeat, BNPL option loading and submit do not overlap.
    private var paymentJob: Job? = null
    // Status polling started after an acquiring redirect. It is cancelled when the acquiring page
    // closes or a newer poll replaces it.
    private var acquiringStatusJob: Job? = null
    // The current card info lookup. loadCardInfo cancels it before starting another, and
    // submitOrder does nothing while it is active.
    private var cardInfoJob: Job? = null
    // Card fields typed into the new-card form, kept outside CheckoutState.
    // selectDefaultPaymentMethod treats the input as complete only when all six fields are
    // non-null.
    private var cardInput = CardInput()
    // Antifraud sessions in arrival order. The set keeps a session equal to one already received
    // only once.
    private val antifraudSessions = LinkedHashSet<AntifraudSession>()
    // Raw BNPL cards from the last options response, passed to mapUpsale whenever options or cards
    // change. It starts as an empty list.
    private var availableBnplCards: Any = emptyList<Any>()

    init {
        // Remaps payment options when the selection changes to a new non-null value or the client
        // card list emits. distinctUntilChanged stops an unchanged selection from triggering a
        // remap.
        combine(
            state.map { it.paymentSelection }.distinctUntilChanged().filterNotNull(),
            clientCardLookupRepository.cards,
        ) { selection, cards ->
            updateState { it.copy(paymentOptions = paymentOptionsMapper.map(selection, cards, bnplSummaryMapper)) }
        }.launchIn(viewModelScope)

        // Chained on the first flow: new payment options or new cards remap the upsale BNPL
        // options. This can replace the bnplOptions that loadBnplOptions wrote.
        combine(
            state.map { it.paymentOptions }.distinctUntilChanged().filterNotNull(),
            clientCardLookupRepository.cards,
        ) { options, cards ->
            updateState { it.copy(bnplOptions = bnplOptionsMapper.mapUpsale(availableBnplCards, options, cards)) }
        }.launchIn(viewModelScope)
    }

    // Creates the order through the acquiring repository, which also takes the card, or through
    // the BNPL repository, which does not. It then stores the order, closes the dialog and starts
    // waiting for payment. If order creation throws, the later updates are skipped and isLoading
    // stays true for the caller's onError to clear.
    private suspend fun createOrder(selection: PaymentSelection, card: CardData) {
        updateState { it.copy(isLoading = true) }
        val items = buildOrderItems(selection.type, selection)
        val orderGuid = selection.orderGuid
        val createdOrder = if (selection.type == Acquiring) {
            acquiringOrderRepository.createOrder(orderGuid, card, items)
        } else {
            bnplOrderRepository.createBnplOrder(orderGuid, items)
        }
        updateState { it.copy(isLoading = false) }
        updateState { it.copy(createdOrder = createdOrder) }
        updateState { it.copy(dialog = CheckoutDialog.None) }
        // awaitPayment runs in its own coroutine, so paymentJob ends once the order exists. Errors
        // while waiting go into the state error instead of reaching the caller.
        launchCatching(
            onError = { error -> updateState { it.copy(isLoading = false, error = error) } },
            block = { orderStatusRepository.awaitPayment(createdOrder, card) },
        )
    }

    // Fetches installment options and cards for the current BNPL selection and stores them as
    // bnplOptions. It returns before touching any state unless the selection type is Bnpl.
    private suspend fun loadBnplOptions() {
        val currentSelection = currentState.paymentSelection
        if (currentSelection?.type != Bnpl) return
        (pollingCounterProvider.counter as PollingCounter).attempt = 0
        updateState { it.copy(isLoading = true) }
        val state = currentState
        // If payment options are missing, loading is cleared and this returns.
        if (state.paymentOptions == null) {
            updateState { it.copy(isLoading = false) }
            return
        }
        val selection = state.paymentSelection ?: return
        // The user id is sent in its string form.
        val userId = (userIdProvider as UserIdProviderImpl).getUserId().toString()
        val response = bnplOptionsRepository.getOptions(selection.orderGuid, userId, selection.additionalItemId)
        if (response == null) {
            updateState { it.copy(isLoading = false) }
            return
        }
        val previousCard = selection.selectedCard
        val details = response.details
        // Null entries in the response's option list are dropped before mapping.
        val options = details.installmentOptions.filterNotNull().map { optionSplit ->
            InstallmentOption(
                optionSplit.id,
                optionSplit.amount,
                optionSplit.title,
                optionSplit.paymentsCount,
                optionSplit.schedule,
            )
        }
        val cards = response.cards.items
        val mappedCards = bnplOptionsMapper.mapCards(cards, emptyList())
        val summary = (bnplOptionsMapper.summaryMapper as BnplSummaryMapper).mapSummary(details)
        // Keep the previously chosen card when it is still offered.
        val selectedCard = if (previousCard != null) {
            // For a previous card id B and offered cards A and B, this picks B. If B is no longer
            // offered it falls back to A, and with no cards it yields null.
            mappedCards.firstOrNull { it.id == previousCard.id } ?: mappedCards.firstOrNull()
        } else {
            mappedCards.firstOrNull()
        }
        // The first installment option becomes the selected one, or null when none are offered.
        val bnplOptions = BnplOptionsState(mappedCards, selectedCard, summary, options, options.firstOrNull())
        // Kept for later upsale mapping by the second init flow.
        availableBnplCards = cards
        updateState { it.copy(bnplOptions = bnplOptions) }
    }

    // Starts payment and publishes the page to open in acquiringUrl. For BNPL, only the one
    // handled acquiring code with a non-blank url3ds succeeds; every other code throws
    // IllegalStateException. isLoading is cleared only at the end, so a throw leaves it true.
    suspend fun payOrder(
        type: PaymentType,
        orderGuid: String,
        paymentParams: app.profile.lifecycle.PaymentParams,
        items: List<dto.OrderItem>,
    ) {
        updateState { it.copy(isLoading = true) }
        when (type) {
            Bnpl -> {
                val result = bnplPaymentRepository.pay(orderGuid, paymentParams, items)
                when (result.acquiringCode) {
                    "alfa" -> {
                        val url3ds = result.url3ds?.takeIf { !it.isBlank() }
                            ?: throw IllegalStateException("BNPL Alfa url3ds is missing. orderGuid=$orderGuid")
                        updateState { it.copy(acquiringUrl = url3ds) }
                    }

                    "tinkoff" -> throw IllegalStateException("BNPL Tinkoff TODO. orderGuid=$orderGuid")
                    else -> throw IllegalStateException(
                        "BNPL acquiringCode is missing/unknown. orderGuid=$orderGuid acquiringCode=${result.acquiringCode}"
                    )
                }
            }

            Acquiring -> {
                // Acquiring payment returns the URL to open directly.
                val url = acquiringPaymentRepository.pay(orderGuid, paymentParams, items)
                updateState { it.copy(acquiringUrl = url) }
            }
        }
        updateState { it.copy(isLoading = false) }
    }

    // Dispatches each UI action. Most dialog actions only set dialog; the rest launch coroutines
    // through launchCatching, open routes or change cardInput.
    fun onAction(action: CheckoutAction) {
        when (action) {
            is CardInfoRequested -> {
                // The request is stored first because loadCardInfo reads it back from state.
                updateState { it.copy(cardInfoRequest = action.request) }
                loadCardInfo(true)
            }

            is AntifraudSessionReceived -> {
                val system = action.system
                val sessionId = action.sessionId
                // Every received session is kept in memory; only JUICY_SCORE sessions are also
                // written to preferences.
                antifraudSessions.add(AntifraudSession(system, sessionId))
                if (system == AntifraudSystem.JUICY_SCORE) {
                    val key = system.toAntifraudKey()
                    val preferences = (antifraudStorage.preferencesProvider as PreferencesProvider).preferences.value
                    val editor = preferences.edit()
                    editor.putString(key.key, sessionId)
                    // commit writes synchronously, so the session id is stored before this branch
                    // returns.
                    editor.commit()
                }
            }

            is ErrorDismissed -> updateState { it.copy(error = null) }
            is RetryCardInfoClicked -> loadCardInfo(true)
            is CardIssueClicked -> {
                // There are three outcomes. An issue in progress shows a dialog. Missing info or
                // an unavailable issue opens card issuing. An available issue that is not in
                // progress does nothing.
                val cardIssueInfo = state.value.paymentSelection?.cardIssueInfo
                if (cardIssueInfo != null && cardIssueInfo.isInProgress) {
                    updateState { it.copy(dialog = CheckoutDialog.CardIssueInProgress) }
                } else if (cardIssueInfo == null || !cardIssueInfo.isAvailable) {
                    router.openCardIssue()
                }
            }

            is OrderDetailsClicked -> {
                val redirectUrls = orderRedirectUrlsHolder.redirectUrls
                // Without redirect URLs the click is ignored.
                if (redirectUrls != null) {
                    router.openWebView(redirectUrls.orderUrl)
                }
            }

            is BackClicked -> router.flowRouter.exit()
            is InstallmentInfoClicked -> updateState { it.copy(dialog = CheckoutDialog.InstallmentInfo) }
            is InstallmentInfoClosed -> updateState { it.copy(dialog = CheckoutDialog.None) }
            is AcquiringSelected -> {
                // Switching from BNPL keeps the current method if it is also an acquiring method,
                // otherwise it uses the default; with neither, nothing changes. When the type is
                // already Acquiring, only the dialog closes.
                val state = currentState
                val options = state.paymentOptions
                val selection = state.paymentSelection
                if (options != null && selection != null) {
                    if (selection.type == Bnpl) {
                        val method = options.acquiringMethods.firstOrNull { it == selection.method }
                            ?: options.defaultAcquiringMethod
                        if (method != null) {
                            updateState { it.copy(paymentSelection = it.paymentSelection?.copy(type = Acquiring, method = method)) }
                            // Re-runs the default choice so the method and card fit the new type.
                            selectDefaultPaymentMethod()
                        }
                    } else {
                        updateState { it.copy(dialog = CheckoutDialog.None) }
                    }
                }
            }

            is PaymentMethodsClosed -> updateState { it.copy(dialog = CheckoutDialog.None) }
            is BnplSelected -> {
                // Old BNPL options are cleared before switching so they are not shown for the new
                // selection.
                updateState { it.copy(bnplOptions = null) }
                val state = currentState
                val options = state.paymentOptions
                val selection = state.paymentSelection
                if (options != null && selection != null) {
                    val method = options.bnplMethods.firstOrNull { it == selection.method }
                        ?: options.defaultBnplMethod
                    if (method != null) {
                        updateState { it.copy(paymentSelection = it.paymentSelection?.copy(type = Bnpl, method = method)) }
                    }
                }
                // Runs even when no BNPL method was found, so the existing selection is still
                // rechecked.
                selectDefaultPaymentMethod()
            }

            is CardSelectionClicked -> updateState { it.copy(dialog = CheckoutDialog.CardSelection) }
            is CardSelectionClosed -> updateState { it.copy(dialog = CheckoutDialog.None) }
            is CardSelectionCancelled -> updateState { it.copy(dialog = CheckoutDialog.None) }
            is OfferTermsClicked ->
                router.browser.open("https://files.example/landing_attachments/oferta_optsii.pdf")

            is PayClicked -> submitOrder(null)
            is PromoCodeClicked -> updateState { it.copy(dialog = CheckoutDialog.PromoCode) }
            is AgreementToggled -> updateState { it.copy(dialog = CheckoutDialog.None) }
            is CommentDialogClosed -> updateState { it.copy(dialog = CheckoutDialog.None) }
            is CommentConfirmed -> {
                updateState { it.copy(dialog = CheckoutDialog.None) }
                submitOrder(action.comment)
            }

            is HelpClicked -> updateState { it.copy(dialog = CheckoutDialog.Help) }
            is HelpClosed -> updateState { it.copy(dialog = CheckoutDialog.None) }
            is PaymentMethodClicked -> updateState { it.copy(paymentSelection = it.paymentSelection?.copy(method = action.method)) }
            is SbpInfoClicked -> updateState { it.copy(dialog = CheckoutDialog.SbpInfo) }
            is SbpInfoClosed -> updateState { it.copy(dialog = CheckoutDialog.None) }
            is ConfirmPaymentClicked -> {
                // Ignored while another payment-related job is active.
                if (!isPaymentInProgress()) {
                    paymentJob = launchCatching(
                        onError = { error -> updateState { it.copy(isLoading = false, error = error) } },
                        block = { createOrder(action.selection, action.card) },
                    )
                }
            }

            is RepeatPaymentClicked -> {
                if (!isPaymentInProgress()) {
                    // Errors from repeating payment are only logged, not shown.
                    paymentJob = launchCatching(
                        onError = Timber.Forest::e,
                        block = { orderStatusRepository.repeatPayment(currentState.paymentSelection?.orderGuid) },
                    )
                }
            }

            is NewCardClicked -> {
                // The form always opens with empty card input.
                resetCardInput()
                updateState { it.copy(dialog = CheckoutDialog.NewCard) }
            }

            is NewCardClosed -> {
                resetCardInput()
                updateState { it.copy(dialog = CheckoutDialog.None) }
            }

            is CardNumberChanged -> {
                val displayValue = action.displayValue
                // The raw value and the display value are both kept; the masked one is needed
                // later for the BIN check.
                cardInput = cardInput.copy(cardNumber = action.value, maskedCardNumber = displayValue)
                updateState { it.copy(error = null) }
            }

            is NewCardCancelled -> {
                resetCardInput()
                updateState { it.copy(dialog = CheckoutDialog.None) }
            }

            is HolderNameCleared -> {
                cardInput = cardInput.copy(holderName = null)
                updateState { it.copy(error = null) }
            }

            is ExpiryDateChanged -> {
                val value = action.value
                // Expiry is typed as MMYY; only the first four digits count.
                val digits = value.filter { it.isDigit() }.take(4)
                // For input 12/27 the digits are 1227, giving month 12 and year 27. For 1/2 the
                // digits are 12, so both parts stay null while the formatted text is still stored.
                val expiry: Pair<String?, String?> = if (digits.length == 4) {
                    Pair(digits.take(2), digits.substring(2, 4))
                } else {
                    Pair(null, null)
                }
                val updatedInput = cardInput.copy(
                    expiryMonth = expiry.first,
                    expiryYear = expiry.second,
                    expiryDate = action.formattedValue,
                )
                // A person recipient's non-empty full name overwrites the holder name on every
                // expiry change. Otherwise the typed name stays.
                val holderName = (currentState.paymentSelection?.recipient as? PersonRecipient)?.fullName ?: ""
                cardInput = if (holderName.isNotEmpty()) updatedInput.copy(holderName = holderName) else updatedInput
                updateState { it.copy(error = null) }
            }

            is HolderNameChanged -> {
                val value = action.value
                cardInput = cardInput.copy(holderName = value)
                updateState { it.copy(error = null) }
            }

            is CardInputCompleted -> {
                val input = cardInput
                val cardNumber = input.cardNumber
                updateState { it.copy(error = null) }
                // The BIN check runs only when both the raw and the masked number are set.
                if (cardNumber != null) {
                    val maskedCardNumber = input.maskedCardNumber
                    if (maskedCardNumber != null) {
                        // The BIN is the first six digits of the card number.
                        val bin = cardNumber.take(6).toIntOrNull()
                        // A non-digit among the first six characters gives null and skips the
                        // check. A shorter value such as 4276 is still checked as 4276. Check
                        // errors are only logged.
                        if (bin != null) {
                            launchCatching(
                                onError = { error -> Timber.e(error) },
                                block = { cardBinRepository.checkBin(bin, maskedCardNumber) },
                            )
                        }
                    }
                }
            }

            is ScoringInfoClicked -> updateState { it.copy(dialog = CheckoutDialog.ScoringInfo) }
            is ScoringInfoClosed -> updateState { it.copy(dialog = CheckoutDialog.None) }
            is LimitDialogDismissed -> updateState { it.copy(error = null) }
            is AcquiringClosed -> {
                // Stops status polling before the acquiring page is dismissed.
                acquiringStatusJob?.cancel()
                updateState { it.copy(acquiringUrl = null) }
            }

            is AcquiringRedirected -> {
                // Only the first redirect is handled, because both branches below set
                // isAcquiringCompleted.
                if (!currentState.isAcquiringCompleted) {
                    val url = action.url
                    // An unparsable URL gives a null uri and therefore no reference.
                    val uri = runCatching { Uri.parse(url) }.getOrNull()
                    // The payment reference comes either from a JSON "body" parameter or from "orderId".
                    val paymentReference: String? = if (uri == null) {
                        null
                    } else {
                        val body = uri.getQueryParameter("body") ?: ""
                        val reference = if (body.isBlank()) {
                            null
                        } else {
                            // The query value is URL-decoded once more; if that fails, the value
                            // is used unchanged.
                            val decoded = runCatching {
                                URLDecoder.decode(body, StandardCharsets.UTF_8.name())
                            }.getOrDefault(body)
                            // Invalid JSON, or a missing or blank key, yields null and falls back
                            // to orderId.
                            runCatching {
                                JSONObject(decoded).optString("payuPaymentReference").takeIf { !it.isBlank() }
                            }.getOrNull()
                        }
                        reference ?: uri.getQueryParameter("orderId")?.takeIf { !it.isBlank() }
                    }
                    // With no reference the page closes at once. With one, the page stays open
                    // while the status is polled.
                    if (paymentReference == null) {
                        updateState { it.copy(isAcquiringCompleted = true, acquiringUrl = null) }
                    } else {
                        updateState { it.copy(isAcquiringCompleted = true) }
                        acquiringStatusJob?.cancel()
                        // Any earlier poll is cancelled so only one status check runs.
                        acquiringStatusJob = launchCatching(
                            onError = ::onAcquiringStatusCheckError,
                            block = { bnplStatusChecker.awaitStatus(paymentReference) },
                        )
                    }
                }
            }

            is OrderTrackingClicked -> {
                val redirectUrls = orderRedirectUrlsHolder.redirectUrls
                if (redirectUrls != null) {
                    // A blank or missing tracking URL falls back to the order URL.
                    val url = redirectUrls.trackingUrl?.takeIf { !it.isBlank() } ?: redirectUrls.orderUrl
                    router.openWebView(url)
                }
            }

            is OpenInBrowserClicked -> {
                val redirectUrls = orderRedirectUrlsHolder.redirectUrls
                if (redirectUrls != null) {
                    router.openExternalUrl(redirectUrls.landingUrl)
                }
            }

            is BonusesExchangeClicked ->
                router.browser.open("https://share.flocktory.com/exchange/login?ssid=YOUR_SSID&bid=YOUR_BID")

            is UpsaleClosed -> updateState { it.copy(dialog = CheckoutDialog.None) }
            is BnplOptionsRequested -> {
                if (!isPaymentInProgress()) {
                    // The dialog opens before loading so its loading state is visible. Loading
                    // runs as paymentJob, so payments are blocked until it ends.
                    updateState { it.copy(dialog = CheckoutDialog.BnplOptions) }
                    paymentJob = launchCatching(
                        onError = { error -> updateState { it.copy(isLoading = false, error = error) } },
                        block = { loadBnplOptions() },
                    )
                }
            }

            is InstallmentOptionSelected -> {
                val option = action.option
                // A null option is ignored, and nothing changes when bnplOptions is null.
                if (option != null) {
                    updateState { it.copy(bnplOptions = it.bnplOptions?.copy(selectedOption = option)) }
                }
            }

            is ClientCardRefreshRequested -> {
                // Runs without tracking a job; errors are only logged.
                launchCatching(
                    onError = Timber.Forest::e,
                    block = { clientCardLookupRepository.refresh() },
                )
            }

            is UpsaleClicked -> updateState { it.copy(dialog = CheckoutDialog.Upsale) }
            is CheckoutRefreshRequested -> {
                // Session refresh also runs untracked with errors only logged; loaded results
                // arrive through the repositories, not through this block.
                launchCatching(
                    onError = Timber.Forest::e,
                    block = { sessionRepository.refresh() },
                )
            }

            is CardsToggled -> updateState { it.copy(dialog = CheckoutDialog.CardSelection) }
            is LimitInfoClicked -> updateState { it.copy(dialog = CheckoutDialog.LimitInfo) }
            is CancelOrderClicked -> {
                // Cancels the order of the current selection; a null orderGuid is passed on as it
                // is.
                launchCatching(block = { orderCancellationRepository.cancel(currentState.paymentSelection?.orderGuid) })
            }
        }
    }

    // Submits the order with an optional comment. It is skipped while loading, while a card info
    // lookup is active, or while another payment job runs. Its handlers clear isLoading on error
    // and on completion.
    fun submitOrder(comment: String?) {
        if (!currentState.isLoading) {
            val job = cardInfoJob
            if ((job == null || !job.isActive) && !isPaymentInProgress()) {
                paymentJob = launchCatching(
                    onError = { error -> updateState { it.copy(isLoading = false, error = error) } },
                    onComplete = { updateState { it.copy(isLoading = false) } },
                    block = { orderStatusRepository.submit(comment) },
                )
            }
        }
    }

    override fun createInitialState(): CheckoutState {
        // Eleven positional values; the dialog starts as None.
        return CheckoutState(null, null, null, null, null, null, null, true, CheckoutDialog.None, null, false)
    }

    // Chooses a method and card that fit the current type. The selection stays unchanged when
    // options or selection are missing or when no method qualifies.
    fun selectDefaultPaymentMethod() {
        val state = currentState
        val options = state.paymentOptions ?: return
        val selection = state.paymentSelection ?: return
        val input = cardInput
        val isCardInputComplete = input.cardNumber != null && input.expiryMonth != null &&
            input.expiryYear != null && input.holderName != null && input.expiryDate != null &&
            input.maskedCardNumber != null
        val cards = options.cards
        val selectedCard = selection.selectedCard
        val selectedMethod = selection.method
        val isMethodFixed = selection.isMethodFixed
        // The chosen method is kept only if it is not fixed and is still applicable. Otherwise the
        // default wins if applicable, then the first applicable listed method. BNPL checks use the
        // selection; acquiring checks for the kept and listed methods ignore it, while the default
        // is checked with it.
        val method: PaymentMethod? = when (selection.type) {
            Bnpl -> {
                if (!isMethodFixed && selectedMethod != null &&
                    selectedMethod.isApplicable(options, selection, isCardInputComplete)
                ) {
                    selectedMethod
                } else {
                    options.defaultBnplMethod?.takeIf { it.isApplicable(options, selection, isCardInputComplete) }
                        ?: options.bnplMethods.firstOrNull { it.isApplicable(options, selection, isCardInputComplete) }
                }
            }

            Acquiring -> {
                if (!isMethodFixed && selectedMethod != null &&
                    selectedMethod.isApplicableWithoutSelection(options, isCardInputComplete)
                ) {
                    selectedMethod
                } else {
                    options.defaultAcquiringMethod?.takeIf { it.isApplicable(options, selection, isCardInputComplete) }
                        ?: options.acquiringMethods.firstOrNull {
                            it.isApplicableWithoutSelection(options, isCardInputComplete)
                        }
                }
            }
        }
        val newSelection: Pair<PaymentMethod, PaymentCard?>? = method?.let {
            // Card methods keep the selected card or take the first offered card; other methods
            // carry no card.
            val card = if (it is CardPaymentMethod) selectedCard ?: cards.firstOrNull() else null
            Pair(it, card)
        }
        // State is written only when the method or card differs, so a repeat call emits nothing
        // new.
        if (newSelection != null && (selectedMethod != newSelection.first || selectedCard != newSelection.second)) {
            updateState {
                it.copy(
                    paymentSelection = it.paymentSelection?.copy(
                        method = newSelection.first,
                        selectedCard = newSelection.second,
                    )
                )
            }
        }
    }

    fun resetCardInput() {
        cardInput = CardInput()
    }

    // Collects order items for the chosen type from the checkout details, and returns an empty
    // list without them. Example: additionalItemId 42 found in details plus an installment option
    // gives the option item and item 42 for BNPL, and only item 42 for acquiring. A non-numeric id
    // or an item that is not found is left out.
    fun buildOrderItems(type: PaymentType, selection: PaymentSelection): List<dto.OrderItem> {
        val details = currentState.checkoutInfo?.orderDetails ?: return emptyList()
        val additionalItem = selection.additionalItemId?.toLongOrNull()?.let { details.findOrderItem(it) }
        return when (type) {
            Bnpl -> {
                val option = selection.installmentOption
                listOfNotNull(if (option != null) details.findOrderItem(option.id) else null, additionalItem)
            }

            Acquiring -> listOfNotNull(additionalItem)
        }
    }

    fun isPaymentInProgress(): Boolean {
        val job = paymentJob
        // A finished or cancelled job counts as idle.
        return job != null && job.isActive
    }

    // Looks up card info for the stored request and cancels any earlier lookup so only the latest
    // one runs. With no request, it only resets the input when asked.
    fun loadCardInfo(resetInput: Boolean) {
        if (resetInput) {
            resetCardInput()
        }
        val request = state.value.cardInfoRequest ?: return
        cardInfoJob?.cancel()
        cardInfoJob = launchCatching(
            onError = { error -> updateState { it.copy(isLoading = false, error = error) } },
            block = { clientCardLookupRepository.lookup(request) },
        )
    }
}
