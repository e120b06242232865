/*
 * Holds the date picker's store and passes processing, reducing and the event channel through to
 * the repository's flow handler. The store starts with Resource.None and every other field null,
 * and Loading is dispatched once when the store is built. Reload calls dispatch Loading again.
 */
package app.loyalty.datepicker

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsManager
import app.cards.analytics.ScreenViewEvent
import app.flow.TaggedCallback
import app.loyalty.repository.LoyaltyDatePickerRepository
import app.state2.Resource
import app.state2.Store
import app.ui.reload.Reloadable
import app.ui.util.FlowHandler
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.receiveAsFlow

@HiltViewModel
class LoyaltyDatePickerViewModel @Inject constructor(
    container: LoyaltyDatePickerRepository,
    private val analyticsManager: AnalyticsManager,
) : ViewModel(), FlowHandler, Reloadable {

    val flowHandler = container.flowHandler

    /**
     * Because apply dispatches Loading right away, loading starts when the view model is created,
     * before any fragment collects the state.
     */
    val state = Store.create(
        LoyaltyDatePickerState(Resource.None, null, null, null, null),
        viewModelScope,
        TaggedCallback(container, 8),
    ).apply { dispatch(Loading) }

    val adapter = LoyaltyDatePickerAdapter(TaggedCallback(this, 7))

    override suspend fun process() = flowHandler.process()

    /**
     * Loading is dispatched whether the flag is true or false; only true also logs a screen view.
     */
    override fun updateLoading(loading: Boolean) {
        state.dispatch(Loading)
        if (loading) trackScreenView()
    }

    override fun trackScreenView() {
        analyticsManager.track(ScreenViewEvent())
    }

    /**
     * receiveAsFlow gives each channel element to just one collector, so two collectors would
     * split the events between them.
     */
    override fun getFlow2() = flowHandler.channel.receiveAsFlow()

    override suspend fun reduce(
        items: List<*>,
    ) = flowHandler.reduce(items)
}
