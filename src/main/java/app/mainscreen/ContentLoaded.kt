package app.mainscreen

/** For `app.offer.ui.StoreViewModel`: the main screen shows the content it loaded. */
object ContentLoaded : ScreenStatus
