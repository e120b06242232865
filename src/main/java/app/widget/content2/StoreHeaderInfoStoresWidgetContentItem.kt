/*
 * Holds a name, optional subtitle and the isHeader and isFavorite flags as one ContentItem.
 */
package app.widget.content2

import app.widget.AnalyticSettings
import app.widget.ContentItem

data class StoreHeaderInfoStoresWidgetContentItem(
  val isHeader: Boolean,
  val name: String,
  val subtitle: String?,
  val isFavorite: Boolean,
  val analyticSettings: AnalyticSettings?,
) : ContentItem
