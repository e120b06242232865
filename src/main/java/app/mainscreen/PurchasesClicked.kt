package app.mainscreen

/** Gap filled for `app.offer.ui.StoreViewModel`: a tap on the main screen's purchases entry. */
object PurchasesClicked : ScreenEvent
