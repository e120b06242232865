package app.destination

/** Gap filled for app/login/OtpVerificationCoroutine: where the sign-in goes once it is done, as an app link. */
class LinkDestination(val link: String)
