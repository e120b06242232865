package app.mainscreen

/** Gap filled for `app.offer.ui.StoreViewModel`: a tap on the header of the main screen's store list. */
object StoreListHeaderClicked : ScreenEvent
