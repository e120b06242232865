package bannerprops

// Gap filled for holders/TaggedHolder.kt: the banners configured per notification code and screen.
data class BannersProperties(val banners: List<BannerProperty>) {
    data class BannerProperty(
        val code: String,
        val screen: String,
        val frequency: Int,
        val closable: Boolean,
        val style: Style,
    )

    /** The banner's kind, lower-cased its `type` (`BannerDialogFragment`, `BannerActionJob`: "slide" is a sheet). */
    enum class Style { ROYAL, MERGE, BRAND, SLIDE }
}
