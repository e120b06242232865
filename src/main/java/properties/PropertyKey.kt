package properties

import bannerprops.BannersProperties
import kotlin.reflect.KClass

// For holders/TaggedHolder.kt: a remote property with its type and default value.
enum class PropertyKey(val type: KClass<*>, val defaultValue: Any) {
    BANNERS(BannersProperties::class, BannersProperties(emptyList())),

    /** Whether the in-app web page logs what its web view does (`BaseWebViewFragment`). */
    DEBUG_WEB_VIEW(Boolean::class, false),
}
