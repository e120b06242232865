/*
 * Holds one title and subtitle pair, listed by the landing description widget item.
 */
package app.content

data class DescriptionTitle(val title:String,val subtitle:String)
