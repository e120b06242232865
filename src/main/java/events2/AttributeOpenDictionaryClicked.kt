/*
 * Product card action carrying the attribute item whose dictionary is opened.
 */
package events2

import app.content.AttributeItem

data class AttributeOpenDictionaryClicked(val attributeItem: AttributeItem) : ProductCardAction
