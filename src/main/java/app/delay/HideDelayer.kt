package app.delay

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * For `OrderPaymentViewModel` (`HideDelayer(pendingRequest, 4)`): kept beside the view model's pending
 * request; no first-commit line reads a member of it.
 */
class HideDelayer(request: MutableStateFlow<Any?>, kind: Int)
