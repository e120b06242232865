package app.ui.state2

/**
 * For app/card/flow/SpecialDialogViewModel: a screen's state asked for again ([onAction], with the screen's
 * event logged when [onAction]'s `shouldLog` is set) and the screen's event ([logStyleEvent]).
 */
interface StateHolderContract {
    fun onAction(shouldLog: Boolean)

    fun logStyleEvent()
}
