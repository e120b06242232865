/*
 * Holds a screen's error flag and its lists of body and footer items.
 */
package app.resultscreen


data class BaseScreenUiContent(
    val isScreenError: Boolean,
    val body: List<Any?>,
    val footer: List<Any?>
)
