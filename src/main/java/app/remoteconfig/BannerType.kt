package app.remoteconfig

// For app/remoteconfig/BannerProperties.kt: the banner's kind; lower-cased it is the banner's `type` that
// `BannerDialogFragment`, `BannerActionJob` and `BannerContentComposable` compare ("slide" is a sheet).
enum class BannerType { ROYAL, MERGE, BRAND, SLIDE }
