/*
 * A title and about text as a ContentItem; it is not a data class, so equality is by identity.
 */
package app.content

import app.widget.ContentItem

class ProductAboutWidgetContentItem(
    val title: String,
    val about: String,
) : ContentItem
