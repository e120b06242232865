package payload

/**
 * For the ad payloads (`ads/AdsBadge.kt`, `ads/AllBanner.kt`, `ads/TopBarShareActionClick.kt`):
 * the type of a payload that a click hands on with its redirect.
 */
interface RedirectPayload
