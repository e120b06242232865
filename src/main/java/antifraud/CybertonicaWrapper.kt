package antifraud

import android.app.Application
import android.content.Context
import com.dradadex.sdk.Dradadex
import javax.inject.Inject

/**
 * For the QR screen's `OfflineFragment`: the fingerprint SDK (`com.dradadex.sdk`) started for the screen
 * when [dradadexFeatureSwitches] say so, and its [client] paused and resumed with the screen.
 */
class CybertonicaWrapper @Inject constructor(val dradadexFeatureSwitches: FeatureSwitches) {

    fun initDradadex(context: Context) {
        Dradadex.getInstance().setApplicationContext(context.applicationContext as Application)
    }

    /** Whether the screen that uses the SDK is in the foreground. */
    class Client {
        @Volatile
        var isPaused = false
            private set

        fun pause() {
            isPaused = true
        }

        fun resume() {
            isPaused = false
        }
    }

    companion object {
        val client = Client()
    }
}
