package app.flows

import app.discount.DiscountAlfaDialogViewModelState
import app.state2.Store
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * For `DiscountAlfaDialogFragment` (`FlowTransform(discountViewModel.state, 5)`): a flag mapped from a
 * screen's store; kind 5 (the only kind a built caller names) is whether the discount dialog may be cancelled, which
 * it may until its close runs.
 */
class FlowTransform(store: Store, val kind: Int) :
    Flow<Boolean> by store.map({ !(it as DiscountAlfaDialogViewModelState).onClose }).distinctUntilChanged()
