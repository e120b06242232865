/*
 * Product card action pairing an attribute item with the chosen value key.
 */
package events2

import app.content.AttributeItem

data class AttributeValueClicked(val attributeItem: AttributeItem, val attributeValueKey: String) :
    ProductCardAction
