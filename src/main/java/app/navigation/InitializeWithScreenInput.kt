/*
 * BrandBannerType variant whose brand id is never null, unlike BrandState's.
 */
package app.navigation

data class InitializeWithScreenInput(val brandId: String) : BrandBannerType
