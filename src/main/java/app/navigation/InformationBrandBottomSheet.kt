/*
 * Title and description text, carried by Content and by OpenInformationBrandWidgetBottomSheet.
 */
package app.navigation

data class InformationBrandBottomSheet(
    val title: String,
    val description: String,
)
