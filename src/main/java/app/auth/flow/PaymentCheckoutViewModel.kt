package app.auth.flow

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.PaymentApi
import app.payment.PixelSystem
import app.payment.PixelToken
import app.presentation3.PaymentMethodUpdate
import app.ui.util3.mapToGdType
import checkout.event.BnplOptionsSelectorConfirmed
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
 * Gap filled for the online checkout: the checkout's view model in the form that its callers use
 * (`PaymentCheckoutFragment`, `actions.CheckoutTokenDispatcher`, `actions.RequestCoroutine` and this folder's loaders):
 * one [PaymentCheckoutState] and the checkout screen's events (`checkout.event`). It keeps the anti-fraud tokens
 * ([trackedEvents], one a system; JuicyScore's also in [juicyScoreStore] for a later checkout) and the order the
 * screen was opened for, and loads that order's checkout ([ProfileLoader]) from the checkout API; a failure ends the
 * load with it as the app's error ([PaymentCheckoutState.loadingError]). A split option confirmed on the screen
 * becomes the payload's split, a method (and card) picked in its payment-method sheet the payload's method
 * ([PaymentMethodUpdate]); a promo code confirmed there is applied to the order ([TimedFetch]), or kept as refused
 * ([PromocodeErrorUpdate]). `CheckoutViewModel.kt` beside it is an MVI version of the class that no caller fits.
 */
class CheckoutViewModel(api: PaymentApi, context: Context, json: Json) : ViewModel() {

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
}
