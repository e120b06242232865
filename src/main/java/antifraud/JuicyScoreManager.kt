package antifraud

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Gap filled for the QR screen's `OfflineFragment`: the JuicyScore SDK's state in the app: whether it is switched on
 * ([analyticsFeatureSwitches]), when it was last initialised and the session it gave.
 */
@Singleton
class JuicyScoreManager @Inject constructor(val analyticsFeatureSwitches: FeatureSwitches) {
    var lastInitCallTimeStamp: Long = 0

    var sessionId: String? = null
}
