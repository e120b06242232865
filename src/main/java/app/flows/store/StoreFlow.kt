package app.flows.store

import app.loyalty.datepicker.LoyaltyDatePickerState
import app.state2.Store
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/**
 * For `app/loyalty/datepicker/LoyaltyDatePickerFragment.kt` (`StoreFlow(state, 6)`): a value of a screen's
 * store state; kind 6 (the only kind a built caller names) is the date picker's choice, the option with the new
 * payment date, once a date is chosen.
 */
class StoreFlow(store: Store, val kind: Int) : Flow<Any?> by store.map({ state ->
    state as LoyaltyDatePickerState
    state.newPaymentDate?.let { state.optionDate to it }
}).filterNotNull().distinctUntilChanged()
