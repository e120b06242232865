package screen

// For sso/SsoScreen.java and DefaultSsoScreen.java: the base of the ways a sign-in link's
// screen opens.
abstract class ScreenBase
