/*
 * Decides whether the question push screen may show for a screen. It reads the PUSH_INIT
 * properties, finds that screen's minimum count, records or checks a launch under QUESTION_PUSH,
 * and finally requires the PUSH_INIT feature flag.
 */
package app.selvirex

import app.features.FeatureFlag
import app.features.PropertyKey as Feature
import app.features.getFlag
import app.features.isEnabled
import app.features.type
import app.remoteconfig.SelviRexScreen
import app.features.TimeoutHolder
import app.remoteconfig.SelviRexProperties
import offline.dialog.LaunchCounter
import timber.log.Timber

class SelviRexChecker(
    private val screensRepository: LaunchCounter,
    private val propertiesProvider: TimeoutHolder,
) {
    companion object {
        const val QUESTION_PUSH = "QUESTION_PUSH"
    }

    fun isSelviRexEnabled(screen: ScreenType): Boolean {
        val propertiesType = Feature.PUSH_INIT
        val properties = propertiesProvider
            .getFlag(propertiesType) as? SelviRexProperties ?: run {
            Timber.Forest.w("Incorrect type=${SelviRexProperties::class} or metadata=${propertiesType}. Default value will be used")
            Feature.entries.first { it.type == SelviRexProperties::class }.defaultValue as SelviRexProperties
        }
        // The count comes from the first SelviRexScreen whose screenName contains this screen's
        // name, or -1 if none matches. The call always runs before the feature flag, and isEnabled
        // is consulted only when it returns true.
        return screensRepository.recordLaunchAndCheck(
            minCount = properties.screens.filterIsInstance<SelviRexScreen>().firstOrNull { screen.screenName in it.screenName }?.count ?: -1,
            launchName = QUESTION_PUSH,
            screenName = screen.screenName,
        ) && propertiesProvider.isEnabled(FeatureFlag.PUSH_INIT)
    }
}
