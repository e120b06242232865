package app.mainscreen

/** For `app.offer.ui.StoreViewModel`: the main screen's content is loading (the first load, or a reload after an error). */
object Loading : ScreenStatus
