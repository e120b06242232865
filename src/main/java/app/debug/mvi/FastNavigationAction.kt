package app.debug.mvi

/**
 * For `app/landing/LandingViewModel.kt` and `LandingScreens.kt`: what the debug menu's fast navigation
 * sends its view model ([MenuItemClicked], [PaymentCheckoutUrlChanged], [ProductV2VariantIdChanged], and the two
 * below: its back and the end of a shown message).
 */
interface FastNavigationAction

/** Back from the fast navigation (the system back and the top bar's). */
object ScreenRecordingCallback : FastNavigationAction

/** The screen's message was shown. */
object MessageShown : FastNavigationAction
