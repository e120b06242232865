package app.mainscreen

/** For `app.offer.ui.StoreViewModel`: the main screen's status before its first load starts. */
object Idle : ScreenStatus
