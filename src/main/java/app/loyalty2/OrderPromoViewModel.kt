/*
 * View model for the order promo screen. Its init reads orderId, optionId and the banner flag from
 * saved state, builds a store that starts in Loading and dispatches the first load at once.
 * Outside the banner flow it also starts the onboarding loader in viewModelScope. The store and a
 * SystemHelper, wired with the app context, the text provider and a push-data forwarder, are
 * exposed to the screen. Processing, events and list reduction are handed to the event delegate
 * taken from the tracker.
 */
package app.loyalty2

import analytics.AnalyticsManager
import analyticsevents.ScreenShownEvent as CardsAnalyticsEvent
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import app.dispatch.LocationTracker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import onboarding.OnboardingStore
import app.state4.ActionReducer
import screenflow.ScreenFlowProvider
import app.state2.Loading
import app.state2.Store
import app.request.SystemHelper
import app.text2.ContextTextProvider

@HiltViewModel
class OrderPromoViewModel @Inject constructor(
    tracker: LocationTracker,
    savedStateHandle: SavedStateHandle,
    @ApplicationContext appContext: Context,
    textProvider: ContextTextProvider,
    analyticsManager: AnalyticsManager,
    onboardingStore: OnboardingStore,
) : ViewModel(), ScreenFlowProvider {

    /**
     * Construction fails with a ClassCastException if the tracker holds any other type.
     */
    val params = tracker.holder as OrderPromoEventDelegate
    val router = tracker.navigator
    val analytics = analyticsManager

    val state: Store
    val navigator: SystemHelper

    init {
        val handle = savedStateHandle
        // orderId must be present, but its value can still be null because the cast is to String?.
        if (!handle.contains("orderId")) {
            throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
        }
        val orderId = handle.get<Any?>("orderId") as String?

        val optionId = if (handle.contains("optionId")) {
            handle.get<Any?>("optionId") as String?
        } else {
            null
        }

        // A missing key means false; a key that is present but null is rejected.
        val isBannerLoyaltyFlow = if (handle.contains("isBannerLoyaltyFlow")) {
            handle.get<Any?>("isBannerLoyaltyFlow") as Boolean?
                ?: throw IllegalArgumentException("Argument \"isBannerLoyaltyFlow\" of type boolean does not support null values")
        } else {
            false
        }

        val initialState = LoyaltyPromoState(
            Loading.INSTANCE,
            orderId,
            optionId,
            isBannerLoyaltyFlow,
            false,
            null,
            null,
            null,
        )

        val scope = viewModelScope
        val reducer = ActionReducer(tracker, 28)
        val store = Store.create(initialState, scope, reducer)

        // The initial load starts as soon as the store exists, using the same
        // LoadDataAction(false) as refreshOrder.
        store.dispatchAction(LoadDataAction(false))
        state = store

        // The onboarding call runs only outside the banner flow, in its own coroutine, so it does
        // not hold up the data load.
        if (!isBannerLoyaltyFlow) {
            val launchScope = viewModelScope
            launchScope.launch {
                OrderPromoScreenLoader(onboardingStore).load()
            }
        }

        // The helper's callback wraps this view model, so push data from the helper comes back
        // here.
        val onAction = ForwardPushData(this)
        val helper = SystemHelper()

        helper.target = appContext
        helper.holder = textProvider
        helper.callback = onAction

        navigator = helper
    }

    override suspend fun process(): Any? = params.process()

    /**
     * Exposes only the content of each store state; a value that is not a LoyaltyPromoState fails
     * the cast.
     */
    override fun getFlow(): Flow<*> = state.map { (it as LoyaltyPromoState).content }

    /**
     * Reloads with the same LoadDataAction(false) as init and records a screen view only when
     * asked to.
     */
    override fun refreshOrder(
        isNeedTrackScreenView: Boolean,
    ) {
        state.dispatchAction(LoadDataAction(false))
        if (isNeedTrackScreenView) {
            trackScreenShown()
        }
    }

    override fun trackScreenShown() {
        val event = CardsAnalyticsEvent(
            AnalyticsEventParameters("order_promo_screen")
        )

        analytics.trackEvent(event)
    }

    /**
     * With receiveAsFlow, each event goes to only one collector, so several collectors share the
     * events instead of each getting all of them.
     */
    override fun getEventFlow(): Flow<*> = params.events.receiveAsFlow()

    override suspend fun reduce(list: List<*>): Any? = params.reduce(list)
}
