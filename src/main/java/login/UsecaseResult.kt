package login

// For the outcomes of the SMS code check (SmsCodeVerificationFlowHandler).

/** What a code check ended in. */
sealed interface UsecaseResult

/** The code was right and the client the server knows is signed in. */
data object SmsCodeSent : UsecaseResult

/** The code was right for a phone without a client: the session is kept, not yet registered. */
data object SmsCodeVerified : UsecaseResult

/** The server turned the code (or the attempt's id) down. */
data object IncorrectCode : UsecaseResult
