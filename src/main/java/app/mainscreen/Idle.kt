package app.mainscreen

/** Gap filled for `app.offer.ui.StoreViewModel`: the main screen's status before its first load starts. */
object Idle : ScreenStatus
