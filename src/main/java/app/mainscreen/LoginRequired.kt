package app.mainscreen

/** Gap filled for `app.offer.ui.StoreViewModel`: the main screen's content asked for a sign-in. */
object LoginRequired : ScreenEvent
