package app.mainscreen

/** For `app.offer.ui.StoreViewModel`: a tap on the header of the main screen's store list. */
object StoreListHeaderClicked : ScreenEvent
