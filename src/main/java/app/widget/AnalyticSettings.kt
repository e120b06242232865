package app.widget

/**
 * For the content items (`app/content/Product*ProductsWidgetContentItem` and others): the
 * analytics settings an item carries; no caller reads a member of it.
 */
class AnalyticSettings
