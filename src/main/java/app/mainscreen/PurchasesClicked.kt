package app.mainscreen

/** For `app.offer.ui.StoreViewModel`: a tap on the main screen's purchases entry. */
object PurchasesClicked : ScreenEvent
