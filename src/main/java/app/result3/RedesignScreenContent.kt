/*
 * Plain screen content holding an id and optional dialog and popup parts.
 */
package app.result3

data class RedesignScreenContent(
    val screenId: String,
    val dialogResultScreen: DialogResultScreenContent?,
    val popupResultScreenContent: PopupResultScreenContent?
)
