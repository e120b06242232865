package app.payment2

/**
 * For `app/payment2/EarlyRepaymentContinuation.kt`: the order sheet's actions; [ShowAction] sets the payment
 * method the sheet shows ([selection]) for a single payment (code 0) or the whole order (code 1).
 */
sealed interface BottomSheetAction : OrderAction {
    data class ShowAction(val selection: CardSelection, val code: Int) : BottomSheetAction
}
