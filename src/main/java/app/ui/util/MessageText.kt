/*
 * Holds a single string of message text as a read-only property.
 */
package app.ui.util

class MessageText(val text: String)
