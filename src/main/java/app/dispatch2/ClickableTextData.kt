/*
 * Groups a text, optional tag and annotation, and an optional SwitchLambda click callback.
 */
package app.dispatch2

data class ClickableTextData(
    val text: String,
    val tag: String?,
    val annotation: String?,
    val onClick: SwitchLambda?
)
