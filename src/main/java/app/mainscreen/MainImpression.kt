package app.mainscreen

/** For `app.offer.ui.StoreViewModel`: the main screen was shown. */
object MainImpression : ScreenEvent
