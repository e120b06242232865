package navigation

/**
 * Gap filled for `app/cards/CardErrorCoroutine.kt`: an event asking the screen to open the dialog that the
 * navigation action [actionId] leads to.
 */
data class DialogRequest(val actionId: Int)
