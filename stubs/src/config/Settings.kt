package config

/** Stand-in for the sign-in SDK's settings (the SDK is not served here): the client id the app set (SID.Settings). */
class Settings(@JvmField val clientId: String)
