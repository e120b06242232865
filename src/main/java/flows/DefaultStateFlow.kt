package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** For `EarlyRepaymentConfirmationFragment.getStateFlow` (kind 6): a screen state that stays [value]. */
fun DefaultStateFlow(value: Any?, kind: Int): Flow<Any?> = flowOf(value)
