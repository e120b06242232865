package app.widget.content

/**
 * The stores list may be empty, and both title and analyticSettings may be null.
 */
data class CarouselStoresWidgetContentItem(
    val title: String?,
    val stores: List<Store>,
    val analyticSettings: AnalyticSettings?
) : ContentItem
