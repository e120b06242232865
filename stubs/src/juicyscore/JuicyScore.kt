// Stand-in for the JuicyScore anti-fraud SDK (`juicyscore.*`), which no registry serves: only the members the QR
// screen calls. Init keeps the settings and hands the listener a new session id; no device data is collected or sent.
package juicyscore

import android.content.Context
import java.util.UUID

enum class Environment { prod }

enum class DataCenter { saintpetersburg }

/** The SDK's settings, as the QR screen's fragment fills them. */
class JuicyScoreSettings(val context: Context) {
    var environment: Environment? = null
    var dataCenter: DataCenter? = null
    var token: String? = null
    var isSimpleBDEnabled = false
    var isSimpleMDEnabled = false
    var isGetIpEnabled = false
    var isHardwareScanEnabled = false
    var isAhEnabled = false
    var isImsiEnabled = false
    var enabledForDebug = false
    var isMlfsEnabled = false
    var isEnabledPerfCounters = false
    var isDnsEnabled = false
}

/** What the SDK tells the app once it is initialised: the session the server can look up. */
interface InitListener {
    fun onInitialized(sessionId: String)
}

class JuicyScore private constructor() {
    var settings: JuicyScoreSettings? = null
        private set

    fun init(settings: JuicyScoreSettings, listener: InitListener) {
        this.settings = settings
        listener.onInitialized(UUID.randomUUID().toString())
    }

    companion object {
        private val instance = JuicyScore()

        @JvmStatic
        fun getInstance(): JuicyScore = instance
    }
}
