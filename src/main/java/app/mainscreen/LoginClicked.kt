package app.mainscreen

/** For `app.offer.ui.StoreViewModel`: a tap on the main screen's sign-in button. */
object LoginClicked : ScreenEvent
