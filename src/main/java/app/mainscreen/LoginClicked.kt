package app.mainscreen

/** Gap filled for `app.offer.ui.StoreViewModel`: a tap on the main screen's sign-in button. */
object LoginClicked : ScreenEvent
