package state

import events2.ProductCardAction

// For the second product card (`app.ads.ProductCardViewModel.handleAction`): the clicks of its screen.

/** Back, by the system's back ([isSystem]) or the top bar's arrow. */
data class BackClick(val isSystem: Boolean) : ProductCardAction

data class PhotoClick(val index: Int) : ProductCardAction

/** The details icon: the sheet of [title] and [text]. */
data class InfoIconClick(val title: String, val text: String) : ProductCardAction

object CloseDetailsClick : ProductCardAction

object BnplClick : ProductCardAction

data class ProductFavoriteClick(val newIsFavorite: Boolean) : ProductCardAction

object OpenStartupClick : ProductCardAction

object CloseClick : ProductCardAction

object ContentImpression : ProductCardAction

object ReloadClick : ProductCardAction

object RetryClick : ProductCardAction
