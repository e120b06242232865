package app.seller.state

// For the seller page's state and clicks (`Content`, `InitialError`, `SellerState`, the actions and
// events of this package) and its view model (`screens.SellerViewModel`).

/** What the seller page shows: [Loading], [Content] or [InitialError]. */
interface ScreenState

object Loading : ScreenState

/** What the seller page asks its view model to do. */
interface SellerAction

/** A tap on the page's content (an ad's label, a banner). */
interface SellerEvent
