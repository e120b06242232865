package config

/**
 * Stand-in for the sign-in SDK's settings (the SDK is not served here): the client id the app set (SID.Settings),
 * the analytics stream and the partner's banner type (the app sets none).
 */
class Settings(@JvmField val clientId: String, val stream: String? = null, val brandBannerType: String? = null)
