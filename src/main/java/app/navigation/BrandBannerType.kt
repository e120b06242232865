package app.navigation

/**
 * An event of the brand screen: its start with the brand to show, the information sheet it opens, a back press.
 */
interface BrandBannerType
