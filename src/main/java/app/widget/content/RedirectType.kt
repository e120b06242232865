package app.widget.content

/** For the brand zone of the main screen ([BrandZoneWidgetContentItem]): where its tap leads, a link ([External]) or a store ([Internal]). */
interface RedirectType
