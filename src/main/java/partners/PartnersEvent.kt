package partners

/**
 * For the QR screen's view model (`QrInstructionViewModel.reduce`): what its screen asks of it. The
 * events that carry data stand in their own files (`DradadexTokenReceived`, `JuicyScoreTokenReceived`,
 * `OpenQrInformationBottomSheet`, `SendAnalyticEvent`, `OnError`).
 */
interface PartnersEvent {
    /** Load the client's code again and poll for the order paid with it. */
    object Refresh : PartnersEvent

    object EnsureLoaded : PartnersEvent

    object CancelPending : PartnersEvent

    object CloseScreen : PartnersEvent

    /** The offline partners list. */
    object OpenShops : PartnersEvent

    /** The main screen on the partners' map. */
    object OpenShopsAction : PartnersEvent

    object OpenStartupScreen : PartnersEvent

    object Back : PartnersEvent

    object Dismiss : PartnersEvent

    class Error(val error: Throwable) : PartnersEvent
}
