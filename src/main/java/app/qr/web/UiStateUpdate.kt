package app.qr.web

/**
 * For [QrInstructionViewModel] (`uiUpdate` of its state): what its screen is to do once, beside the
 * state it draws.
 */
sealed interface UiStateUpdate {
    class Error(val t: Throwable) : UiStateUpdate

    /** The QR information sheet with its text. */
    class SetBottomSheet(val bottomSheet: String) : UiStateUpdate

    object CloseScreen : UiStateUpdate

    object Back : UiStateUpdate

    object Dismiss : UiStateUpdate
}
