package productcard.event

/**
 * For the all-shops screen (`stores.StoreViewModel`, a `StateViewModel<ProductCardState>`): the screen's
 * state, [ProductCardInitial] (loading), [Content] or [InitialError].
 */
sealed interface ProductCardState

/** Nothing loaded yet. */
data object ProductCardInitial : ProductCardState

/** The screen's content items ([Content.contentItems]): the built widget content items. */
typealias ItemProvider = app.widget.ContentItem
