/*
 * Collects store state with a DatePickerStubCollector that is given the stub view and the
 * fragment.
 */
package app.loyalty.datepicker

import app.flows.StoreStateFlow
import com.valvotra.bnpl.core.view.DataStateStubView

suspend fun StoreStateFlow.showStubState(
    stubView: DataStateStubView,
    fragment: LoyaltyDatePickerFragment,
) = collect(DatePickerStubCollector(1, stubView, fragment))
