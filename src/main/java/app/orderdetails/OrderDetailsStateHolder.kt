package app.orderdetails

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class OrderDetailsStateHolder {

  val state: MutableStateFlow<HostState>

  // Variant 2 starts from the uninitialized state, any other variant from a default HostState.
  constructor(variant: Int, marker: Boolean) {
    state = MutableStateFlow(HostState())
  }

  /** For `BaseOrderFragment` (`Source(stateHolder.events, 2)`): the screen's host state as it changes. */
  val events: StateFlow<HostState> get() = state
}
