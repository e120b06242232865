package app.badges

/** Gap filled for the recommended products' events (`RecomProductClicked2`, `RecomProductFavoriteClicked2`). */
data class ProductV2SnippetState(val id: String)
