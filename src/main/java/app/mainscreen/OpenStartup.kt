package app.mainscreen

/** For `app.offer.ui.StoreViewModel`: a tap that leaves for the app's startup screen. */
object OpenStartup : ScreenEvent
