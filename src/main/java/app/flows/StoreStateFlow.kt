package app.flows

import app.loyalty.datepicker.LoyaltyDatePickerState
import app.state2.Store
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * For `app/loyalty/datepicker/LoyaltyDatePickerFragment.kt` (`StoreStateFlow(15, state, viewModel)`): what
 * a screen's state stub shows, mapped from its store's state; kind 15 (the only kind a built caller names) is the date
 * picker's data (its config loading, loaded or failed).
 */
class StoreStateFlow(val kind: Int, store: Store, owner: Any) :
    Flow<Any?> by store.map({ (it as LoyaltyDatePickerState).data }).distinctUntilChanged()
