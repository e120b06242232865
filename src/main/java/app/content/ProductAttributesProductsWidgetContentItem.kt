/*
 * Gathers attributes, variants and the initially selected variant id for a product attributes
 * widget.
 */
package app.content

import app.widget.AnalyticSettings
import app.widget.ContentItem

data class ProductAttributesProductsWidgetContentItem(
    val initialSelectedVariantId: String,
    val attributes: List<AttributeItem>,
    val notMainAttributeBlueprint: AttributeItem?,
    val variants: List<VariantItem>,
    val analyticSettings: AnalyticSettings? = null
) : ContentItem
