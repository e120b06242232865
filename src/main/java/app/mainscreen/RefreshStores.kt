package app.mainscreen

/** For `app.offer.ui.StoreViewModel`: reload the main screen's content; [isVisible] when the screen is shown (an impression follows the load). */
data class RefreshStores(val isVisible: Boolean) : ScreenEvent
