/*
 * Product card action with a dialog title and text; not a data class, so equality is by identity.
 */
package events2

class InfoDialogAction(val title: String, val about: String): ProductCardAction
