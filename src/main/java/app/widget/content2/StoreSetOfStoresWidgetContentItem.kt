/*
 * Wraps a list of StoreItem values as one ContentItem, with optional analytics.
 */
package app.widget.content2

import app.widget.AnalyticSettings
import app.widget.ContentItem

data class StoreSetOfStoresWidgetContentItem(
  val stores: List<StoreItem>,
  val analyticSettings: AnalyticSettings?,
) : ContentItem
