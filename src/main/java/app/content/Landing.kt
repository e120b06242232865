/*
 * Holds the content items of a landing, kept in list order.
 */
package app.content

import app.widget.ContentItem

data class Landing(val contentItems:List<ContentItem>)
