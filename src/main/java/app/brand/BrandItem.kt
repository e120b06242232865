package app.brand

/** For [Brand]: the brand page's widgets, the content items of the other pages. */
typealias BrandItem = app.widget.ContentItem
