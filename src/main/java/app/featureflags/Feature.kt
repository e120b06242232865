package app.featureflags

/**
 * A flag with its key, fallback value, and whether it stays local or needs authorization.
 */
interface Feature {
  val defaultValue: Boolean
  val key: String
  val isOnlyLocalFeature: Boolean
  val isAuthorized: Boolean
}
