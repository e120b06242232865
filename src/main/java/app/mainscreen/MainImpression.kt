package app.mainscreen

/** Gap filled for `app.offer.ui.StoreViewModel`: the main screen was shown. */
object MainImpression : ScreenEvent
