package partner.feed

/**
 * For the video feed (`app.videofeed.VideoFeedViewModel`, `app.feed.VideoFeedButtonClickedAction`, which
 * names it `ShowMode`): how a feed button's link opens, as the feed's `show_mode` gives it.
 */
enum class WebViewShowMode {
    POPUP_CLOSABLE,
    EXTERNAL_BROWSER;

    companion object {
        /** The mode of a `show_mode` value (matched case-insensitively), or null when there is none or it is unknown. */
        fun of(value: String?): WebViewShowMode? = entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
