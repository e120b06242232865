package antifraud

import app.environment.EnvironmentHolder
import features.Feature
import javax.inject.Inject
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * For `JuicyScoreManager.analyticsFeatureSwitches` and `CybertonicaWrapper.dradadexFeatureSwitches`: a
 * switch is on when the remote app properties hold it (`{"properties": [{"name", "isEnabled"}]}`, as
 * `app.update.AppUpdateChecker` reads them) switched on.
 */
class FeatureSwitches @Inject constructor(private val environment: EnvironmentHolder) {
    fun isEnabled(feature: Feature): Boolean = isEnabled(feature.key)

    /** Whether the app properties hold the switch [name] switched on (the sign-in's bank flags, app.features.FeatureFlag). */
    fun isEnabled(name: String): Boolean =
        (environment.appProperties?.get("properties") as? JsonArray).orEmpty().any {
            val property = it as? JsonObject ?: return@any false
            property["name"]?.jsonPrimitive?.content.equals(name, ignoreCase = true) &&
                property["isEnabled"]?.jsonPrimitive?.booleanOrNull == true
        }
}
