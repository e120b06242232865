package app.auth.flow

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.PaymentApi
import app.payment.PixelSystem
import app.payment.PixelToken
import app.presentation3.PaymentMethodUpdate
import app.ui.util3.mapToGdType
import android.net.Uri
import app.payment.BnplPaymentInfo
import app.payment.PaymentMode
import app.payment.PaymentSource
import app.payment.mapper.PaymentStatusMapper
import app.payment4.BnplScreenMarker
import app.payment4.ContinuedError
import app.payment4.PaymentCheckoutContentPayload
import app.payment4.ScreenMarker
import app.sentry.PaymentService
import checkout.event.AcquiringUrlIntercepted
import checkout.event.AddCardCapsuleCompleted
import checkout.event.AddCardHolderChanged
import checkout.event.AddCardNumberConfirmed
import checkout.event.AddCardSelected
import app.payment.PaymentOutcome
import app.payment.QuickPaymentInfo
import app.payment.QuickPaymentResult
import app.payment.RecurringPaymentMode
import app.payment4.CardContent
import app.payment4.PaymentMethod
import app.payment4.PaymentMethodInstallment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import checkout.event.BnplOptionsSelectorConfirmed
import checkout.event.CheckoutSubmitted
import checkout.event.CvvInputConfirmed
import dto.PostPaymentScheduleOptionRequestDto
import checkout.event.CaptchaApi
import checkout.event.InitialArgs
import checkout.event.InitialArgsChanged
import checkout.event.LoadState
import checkout.event.PaymentCheckoutState
import checkout.event.PaymentSelectorConfirmed
import checkout.event.PixelTokenReceived
import checkout.event.PromocodeInputConfirmed
import errors.toBaseIOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import session.CheckoutSessionImpl

/**
 * For the online checkout: the checkout's view model in the form that its callers use
 * (`PaymentCheckoutFragment`, `actions.CheckoutTokenDispatcher`, `actions.RequestCoroutine` and this folder's loaders):
 * one [PaymentCheckoutState] and the checkout screen's events (`checkout.event`). It keeps the anti-fraud tokens
 * ([trackedEvents], one a system; JuicyScore's also in [juicyScoreStore] for a later checkout) and the order the
 * screen was opened for, and loads that order's checkout ([ProfileLoader]) from the checkout API; a failure ends the
 * load with it as the app's error ([PaymentCheckoutState.loadingError]). A split option confirmed on the screen
 * becomes the payload's split, a method (and card) picked in its payment-method sheet the payload's method
 * ([PaymentMethodUpdate]); a promo code confirmed there is applied to the order ([TimedFetch]), or kept as refused
 * ([PromocodeErrorUpdate]). The pay control starts the tree's pay step ([ResolveMethodCoroutine]): a saved card asks
 * for its CVV first, a card is paid through the tree's [PaymentService] ([payWithCard]) and its bank's page
 * ([PaymentCheckoutState.acquiringUrl]) reports the address it goes to, a success address of [PaymentStatusMapper]
 * ending in the payment's success; a refusal or failure is the payload's [PaymentCheckoutContentPayload.paymentError].
 * `CheckoutViewModel.kt` beside it is an MVI version of the class that no caller fits.
 */
class CheckoutViewModel(private val api: PaymentApi, context: Context, json: Json) : ViewModel() {

    val session = CheckoutSessionImpl()

    val trackedEvents: MutableSet<PixelToken> = LinkedHashSet()

    private val state = MutableStateFlow(
        PaymentCheckoutState(null, null, null, null, null, null, null, true, LoadState.None, null, false)
    )

    internal val resources = Resources(ContextHolder(context, json))

    internal val juicyScoreStore = JuicyScoreStore(context)

    internal val orderRepository = CheckoutRepository(api)

    internal val router get() = orderRepository

    internal val paymentRepository get() = orderRepository

    internal val configProvider = CheckoutContentMapper()

    internal val bnplProviders get() = configProvider

    internal fun currentState(): PaymentCheckoutState = state.value

    /** The state as the pay step reads it. */
    internal val currentState: PaymentCheckoutState get() = state.value

    /** The new card typed on the checkout. */
    internal var userInput = NewCardInput()

    internal fun update(reducer: (PaymentCheckoutState) -> PaymentCheckoutState) = dispatch(reducer)

    /** The options of [payload] saved with the order before it is paid: the chosen split, by instalments. */
    internal fun buildOptions(service: ScreenMarker, payload: PaymentCheckoutContentPayload): List<Any> =
        if (service == BnplScreenMarker) listOfNotNull(payload.split?.let { PostPaymentScheduleOptionRequestDto(it.id, true) })
        else emptyList()

    /** Pays order [guid] with [card], by instalments or in full ([service]); the bank's page opens next. */
    internal fun payWithCard(service: ScreenMarker, guid: String, card: PaymentSource, options: List<Any>) = pay {
        val result = PaymentService(orderRepository, if (service == BnplScreenMarker) 2 else 1).submitOrder(guid, card, options)
        val url = if (result is BnplPaymentInfo) result.url3ds else result as String?
        dispatch { it.copy(acquiringUrl = url, isAcquiringBlocking = true) }
    }

    /**
     * Pays order [payload] by another method ([mode]): its payment is registered and its page opens; the payment's
     * status is then asked for once a second (at most 30 times, as `app/sentry/PaymentStatusPoller.kt` polls) until it
     * is known: paid ends in the payment's success, anything else in its error.
     */
    internal fun processOrderState(payload: PaymentCheckoutContentPayload, mode: PaymentMode) = pay {
        val info = PaymentService(orderRepository, 0)
            .confirmPayment(payload.orderGuid, mode, buildOptions(payload.paymentService, payload)) as QuickPaymentInfo
        dispatch { it.copy(acquiringUrl = info.redirectUrl, isAcquiringBlocking = false) }
        var result = status(info, mode)
        var attempt = 1
        while (result.status == PaymentOutcome.UNKNOWN && attempt < 30) {
            withContext(Dispatchers.IO) { delay(1_000) }
            result = status(info, mode)
            attempt += 1
        }
        if (result.status != PaymentOutcome.PAID) throw IllegalStateException("payment ${result.status}")
        dispatch { it.copy(acquiringUrl = null, postPaymentUiState = LoadState.Success) }
    }

    /** The status of the payment [info] made by [mode]: the bank's own, or the SBP payment's. */
    private suspend fun status(info: QuickPaymentInfo, mode: PaymentMode): QuickPaymentResult = PaymentStatusMapper.toPaymentStatus(
        if (mode == RecurringPaymentMode) api.getBankPayStatus(info.paymentId) else api.getSbpPaymentStatus(info.paymentId)
    )

    /** A new card typed on the checkout: its number, its holder, then its validity and CVV, which make it the method. */
    private fun onCardInput(event: CaptchaApi) {
        when (event) {
            is AddCardNumberConfirmed -> userInput = userInput.copy(pan = event.pan, last4 = event.last4)
            is AddCardHolderChanged -> userInput = userInput.copy(holder = event.holder)
            is AddCardCapsuleCompleted -> {
                val (mm, yy) = event.expiry.split('/').map(String::trim).let { it.first() to it.getOrElse(1) { "" } }
                userInput = userInput.copy(expiryMm = mm, expiryYy = yy, cvv = event.cvv)
                val card = CardContent(NEW_CARD, userInput.last4.orEmpty(), null, null, null, null)
                dispatch {
                    it.copy(contentPayload = it.contentPayload?.copy(paymentMethod = PaymentMethodInstallment, paymentCard = card, isDisplayAddCardSheet = false))
                }
            }
            else -> Unit
        }
    }

    /** [state] after a payment failed with [error]: the payload keeps its message, the bank's page closes. */
    internal fun paymentFailed(state: PaymentCheckoutState, error: Throwable) = state.copy(
        acquiringUrl = null,
        contentPayload = state.contentPayload?.copy(
            isProcessingPayment = false, paymentError = ContinuedError(error.message ?: error.toString()),
        ),
    )

    private fun pay(block: suspend () -> Unit) {
        dispatch { it.copy(contentPayload = it.contentPayload?.copy(isProcessingPayment = true, paymentError = null)) }
        viewModelScope.launch {
            try {
                block()
                dispatch { it.copy(contentPayload = it.contentPayload?.copy(isProcessingPayment = false)) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                dispatch { paymentFailed(it, e) }
            }
        }
    }

    /** The bank's page went to [url]: a success address ends the payment in its success, a failure one in its error. */
    private fun onPageAddress(url: String) {
        val path = Uri.parse(url).path ?: return
        when {
            // Another method's payment ends by its status; its page only closes.
            state.value.contentPayload?.paymentMethod.let { it != null && it !is PaymentMethod.Card } ->
                if (path in PaymentStatusMapper.successPaths || path == FAILURE_PATH) dispatch { it.copy(acquiringUrl = null) }
            path in PaymentStatusMapper.successPaths ->
                dispatch { it.copy(acquiringUrl = null, postPaymentUiState = LoadState.Success) }
            path == FAILURE_PATH -> dispatch { paymentFailed(it, IllegalStateException("payment failed")) }
        }
    }

    internal fun dispatch(update: (PaymentCheckoutState) -> PaymentCheckoutState) = state.update(update)

    /** The loaded order's first split option is the one offered first. */
    internal fun selectDefaultOption() =
        dispatch { it.copy(contentPayload = it.contentPayload?.copy(split = it.content?.splitOptions?.firstOrNull())) }

    internal fun asStateFlow(): StateFlow<PaymentCheckoutState> = state

    fun onAction(event: CaptchaApi) {
        when (event) {
            is PixelTokenReceived -> {
                trackedEvents.add(PixelToken(event.system, event.token))
                // JuicyScore's token is also kept for a later checkout, which restores it (ProfileLoader).
                if (event.system == PixelSystem.JUICY_SCORE) {
                    juicyScoreStore.localSource.preferences.value.edit().putString(event.system.mapToGdType().key, event.token).apply()
                }
            }
            is BnplOptionsSelectorConfirmed -> dispatch {
                it.copy(contentPayload = it.contentPayload?.copy(split = event.selectedOption, isDisplayOptionsSelector = false))
            }
            is PaymentSelectorConfirmed -> dispatch(PaymentMethodUpdate(event.method to event.card))
            is CheckoutSubmitted -> viewModelScope.launch { ResolveMethodCoroutine(this@CheckoutViewModel, null)() }
            is CvvInputConfirmed -> {
                dispatch { it.copy(contentPayload = it.contentPayload?.copy(isDisplayInputCvv = false)) }
                viewModelScope.launch { ResolveMethodCoroutine(this@CheckoutViewModel, event.cvv)() }
            }
            is AcquiringUrlIntercepted -> onPageAddress(event.url)
            is AddCardSelected -> dispatch { it.copy(contentPayload = it.contentPayload?.copy(isDisplayAddCardSheet = true)) }
            is AddCardNumberConfirmed, is AddCardHolderChanged, is AddCardCapsuleCompleted -> onCardInput(event)
            is PromocodeInputConfirmed -> viewModelScope.launch {
                try {
                    TimedFetch(this@CheckoutViewModel, event).run()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    dispatch(PromocodeErrorUpdate(e))
                }
            }
            is InitialArgsChanged -> {
                val args = InitialArgs(event.orderGuid, event.originalUrl)
                state.update { it.copy(initialArgs = args) }
                viewModelScope.launch {
                    try {
                        ProfileLoader(this@CheckoutViewModel, args).run()
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        dispatch { it.copy(isLoading = false, loadingError = e.toBaseIOException()) }
                    }
                }
            }
        }
    }

    /** The app's context and JSON codec, which the demo order's bundled responses are read with. */
    internal class ContextHolder(val context: Any, val json: Any)

    internal class Resources(val contextHolder: ContextHolder)

    private companion object {
        /** The address the bank's page goes to when the payment fails (a choice beside the success addresses). */
        const val FAILURE_PATH = "/site_payment_fail"

        /** The id of the card typed on the checkout, which has no guid until it is paid with. */
        const val NEW_CARD = "new"
    }
}
