/*
 * Bottom action with a dialog title and text; as a plain class, two instances are equal only if
 * they are the same object.
 */
package events2

class ErrorDialogAction(val title: String, val about: String): BottomAction
