package app.events4

import app.content.AttributeItem

/**
 * Action: User clicked at text button of attribute to show dictionary
 * @param attributeItem clicked attribute
 */
data class AttributeOpenDictionaryClicked(
    val attributeItem: AttributeItem,
) : ProductEvent
