package app.mainscreen

/** For `app.offer.ui.StoreViewModel`: a tap on the main screen's all-shops entry. */
object AllShopsClicked : ScreenEvent
