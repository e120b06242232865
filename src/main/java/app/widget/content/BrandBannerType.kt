package app.widget.content

/** For the brand zone of the main screen ([BrandZoneWidgetContentItem]): its banner, an [Image] or a [Video]. */
interface BrandBannerType
