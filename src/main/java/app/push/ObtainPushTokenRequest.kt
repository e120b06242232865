package app.push

// For ObtainPushTokenUseCase (and the startup view model that runs it): a request to obtain the
// push token and send it to the backend. [isFailure]: a failed attempt is retried in the background.
data class ObtainPushTokenRequest(
    val incomingPushTokenParams: PushTokenParams? = null,
    val forceSendToBackend: Boolean = false,
    val isFailure: Boolean = true,
)
