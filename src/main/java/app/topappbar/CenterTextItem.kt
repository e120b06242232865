/*
 * Holds the optional title and subtitle shown centred in the top app bar.
 */
package app.topappbar

data class CenterTextItem(
    val title: String? = null,
    val subtitle: String? = null,
)
