package app.badges

/** For the recommended products' events (`RecomProductClicked2`, `RecomProductFavoriteClicked2`). */
data class ProductV2SnippetState(val id: String)
