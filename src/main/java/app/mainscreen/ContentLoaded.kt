package app.mainscreen

/** Gap filled for `app.offer.ui.StoreViewModel`: the main screen shows the content it loaded. */
object ContentLoaded : ScreenStatus
