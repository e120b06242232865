package app.featureflags

/**
 * Each flag carries its storage key, its default, and whether it resolves only locally.
 */
enum class FeatureFlag(
    override val key: String,
    override val defaultValue: Boolean,
    override val isOnlyLocalFeature: Boolean,
    override val isAuthorized: Boolean = false,
) : Feature {

    /**
     * On by default and local-only, so this flag never depends on remote values.
     */
    USE_LOCAL_MOCK_IN_PRODUCTCARD_V2(
        key = "use_local_mock_in_productcard_v2",
        defaultValue = true,
        isOnlyLocalFeature = true
    ),

    /** Banners on start screens; remote, off until the remote config turns it on. */
    BANNERS(
        key = "banners",
        defaultValue = false,
        isOnlyLocalFeature = false
    )
}
