package app.selvirex

import app.features.Feature
import app.features.FeatureFlag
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
        return screensRepository.recordLaunchAndCheck(
            launches = properties.screens.firstOrNull { screen.screenName in it.screenName }?.count ?: -1,
            property = QUESTION_PUSH,
            id = screen.screenName,
        ) && propertiesProvider.isEnabled(FeatureFlag.PUSH_INIT)
    }
}
