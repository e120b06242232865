package bannerprops

import app.remoteconfig.BannerProperties

// For holders/TaggedHolder.kt: the banners configured per notification code and screen (each one the
// remote config's app.remoteconfig.BannerProperties).
data class BannersProperties(val banners: List<BannerProperties>)
