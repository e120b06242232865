package app.payment2

import app.state2.Tagged

/**
 * Gap filled for `SbpPaySuccessCoroutine` and `PaySuccessCoroutine` (`ResultLambda(0)` after a paid payment,
 * `ResultLambda(1)` after a failed one), run through the store's `ActionContext.update`: the other version's state
 * refreshed its count of pending payments here (`PaySuccessCoroutine`'s two blocks, `pendingPaymentCount`). The built
 * [OrderDetailsViewModelState] (whose fields the Java handlers' `copy` calls fix) holds no such count and the order is
 * reloaded by the handlers themselves, so the state stays as it is.
 */
class ResultLambda(val kind: Int) : (Tagged) -> Tagged {
    override fun invoke(state: Tagged): Tagged = state
}
