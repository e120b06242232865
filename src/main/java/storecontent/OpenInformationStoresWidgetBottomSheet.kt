/*
 * Banner action input carrying the banner source for the information bottom sheet.
 */
package storecontent

data class OpenInformationStoresWidgetBottomSheet(
    val informationStoreBottomSheet: BannerSource,
) : BannerActionInput
