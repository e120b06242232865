package app.mainscreen

/** For `app.offer.ui.StoreViewModel`: the main screen's content asked for a sign-in. */
object LoginRequired : ScreenEvent
