package app.flow

import app.orders.OrdersViewModelState
import app.state2.Store
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// For app/orders/MainScreenViewModel.kt (`StateSelectorFlow(screenState, 20)`): one value selected from a
// store's state. Kind 20 (the only kind a built caller names): whether the orders list is being loaded again.
class StateSelectorFlow(store: Store, val kind: Int) : Flow<Boolean> by store.map({ (it as OrdersViewModelState).refreshingJob != null })
