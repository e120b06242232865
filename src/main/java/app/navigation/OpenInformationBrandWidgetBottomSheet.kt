/*
 * BrandBannerType variant that wraps one InformationBrandBottomSheet with its title and
 * description.
 */
package app.navigation

data class OpenInformationBrandWidgetBottomSheet(val informationBrandBottomSheet: InformationBrandBottomSheet) : BrandBannerType
