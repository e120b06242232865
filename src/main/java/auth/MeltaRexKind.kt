package auth

/** For `app.ads.ProductCardViewModel.loadConfig`: which sign-in dialog the card shows, if any. */
enum class MeltaRexKind { Localized, Alternative, None }
