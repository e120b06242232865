package app.mainscreen

/** Gap filled for `app.offer.ui.StoreViewModel`: a tap that leaves for the app's startup screen. */
object OpenStartup : ScreenEvent
