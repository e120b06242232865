/*
 * Holds one FeatureTogglesDebugInfoRepository and exposes it unchanged through a read-only
 * property.
 */
package app.debug

class FeatureTogglesDebugInfoHolder(
    val featureTogglesDebugInfoRepository: FeatureTogglesDebugInfoRepository,
)
