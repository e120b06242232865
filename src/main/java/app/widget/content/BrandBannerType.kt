package app.widget.content

/** Gap filled for the brand zone of the main screen ([BrandZoneWidgetContentItem]): its banner, an [Image] or a [Video]. */
interface BrandBannerType
