package app.debug.mvi

import kotlinx.serialization.Serializable

/**
 * An item of the debug menu's fast navigation. Its screen's items come from the server
 * (`app.actions2.ScreenContent`), each naming its item by class (`{"type": "app.debug.mvi.Brand"}`); the
 * fast navigation's view model (`app/landing/LandingViewModel.kt`) opens the item's screen.
 */
@Serializable
sealed interface MenuItem

/** The product card of product 1304059DC (`app.store.ProductCardScreen`). */
@Serializable
object Checkout : MenuItem

/** The second product card of the variant entered, else of 1000010DC (`app.store.ProductCardV2Screen`). */
@Serializable
object OrderPromo : MenuItem

/** All shops. */
@Serializable
object Direction : MenuItem

/** The landing (`app.store.ValvotraLandingScreen`), as the product screen opens it. */
@Serializable
object ResumeStateG : MenuItem

/** The product card flow at its product card. */
@Serializable
object ProductNavigation : MenuItem

/** The payment checkout by the guid of the link entered, or by the demo order's link when [useHardcodedUrl]. */
@Serializable
data class GuidLink(val useHardcodedUrl: Boolean) : MenuItem

/** The brand page (`app.store.BrandScreen`). */
@Serializable
object Brand : MenuItem

/** The search. */
@Serializable
object EmptyQueryScreen : MenuItem
