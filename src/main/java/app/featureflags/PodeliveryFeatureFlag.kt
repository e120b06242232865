package app.featureflags

/**
 * The "Podelivery toggles" section of the feature-toggles screen. The tree holds none of its flags (only their
 * section), so it has no entries until they are known; each would carry its key and default like [FeatureFlag].
 */
enum class PodeliveryFeatureFlag(
    override val key: String,
    override val defaultValue: Boolean,
    override val isOnlyLocalFeature: Boolean,
    override val isAuthorized: Boolean = false,
) : Feature
