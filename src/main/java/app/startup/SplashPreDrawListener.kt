package app.startup

import android.app.Activity
import android.os.SystemClock
import android.view.View
import android.view.ViewTreeObserver
import timber.log.Timber

/**
 * Holds the splash screen until the first frame of the content is ready to draw, then lets it draw and
 * logs how long the splash was shown (once as a warning when that was long enough to look like a hang).
 */
internal class SplashPreDrawListener(
    private val activity: Activity,
    private val splashScreenTime: SplashScreenTime,
    private val rootView: View,
) : ViewTreeObserver.OnPreDrawListener {

    private val shownAt = SystemClock.elapsedRealtime()

    override fun onPreDraw(): Boolean {
        if (activity.isFinishing) return true
        rootView.viewTreeObserver.removeOnPreDrawListener(this)
        val shownMillis = SystemClock.elapsedRealtime() - shownAt
        if (shownMillis > ANR_MILLIS && !splashScreenTime.isTimeAnrLogged) {
            splashScreenTime.isTimeAnrLogged = true
            Timber.w("${splashScreenTime.displaySplashScreen.name}: splash screen shown for $shownMillis ms")
        } else {
            Timber.d("${splashScreenTime.displaySplashScreen.name}: $shownMillis ms")
        }
        return true
    }

    private companion object {
        const val ANR_MILLIS = 5_000L
    }
}
