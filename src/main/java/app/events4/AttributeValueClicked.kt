package app.events4

import app.content.AttributeItem

/**
 * Action: User clicked attribute to show dictionary
 * @param attributeItem clicked attribute
 * @param attributeValueKey clicked attribute value key
 */
data class AttributeValueClicked(
    val attributeItem: AttributeItem,
    val attributeValueKey: String,
) : ProductEvent
