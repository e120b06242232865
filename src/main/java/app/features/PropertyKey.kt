package app.features

import app.remoteconfig.ConfigProperties
import app.remoteconfig.SelviRexProperties
import app.remoteconfig.VideoFeedProperties

/**
 * For `app.videofeed.VideoFeedViewModel`: the keys of the remote properties it reads, each with the
 * value that stands while the remote configuration gives none (the video feed's: its buttons' link kinds in the
 * order the view model knows them).
 */
enum class PropertyKey(val defaultValue: ConfigProperties) {
    VIDEO_FEED(VideoFeedProperties(listOf("shop", "product", "webUrl"))),
    PUSH_INIT(SelviRexProperties(emptyList<Any>())),
}

/**
 * The properties of [key]; the build loads no remote configuration into the app's properties ([AppProperties]),
 * so they are [key]'s default.
 */
inline fun <reified T : ConfigProperties> TimeoutHolder.getFlag(key: PropertyKey): T = key.defaultValue as T
