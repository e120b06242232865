package app.destination

/** For app/login/OtpVerificationCoroutine: where the sign-in goes on once a code is accepted for a phone with no client. */
class LinkDestination(link: String)
