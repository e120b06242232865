package app.startup

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver
import timber.log.Timber

/**
 * Holds the splash screen until the first frame of the content is ready to draw, then lets it draw, ends the
 * splash screen's timed step and logs it (once as a warning when it took long enough to look like a hang).
 */
internal class SplashPreDrawListener(
    private val activity: Activity,
    private val splashScreenTime: SplashScreenTime,
    private val rootView: View,
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        if (activity.isFinishing) return true
        rootView.viewTreeObserver.removeOnPreDrawListener(this)
        val shown = splashScreenTime.displaySplashScreen.markEnd()
        if (shown.duration.inWholeMilliseconds > ANR_MILLIS && !splashScreenTime.isTimeAnrLogged) {
            splashScreenTime.isTimeAnrLogged = true
            Timber.w("Splash screen shown too long: $shown")
        } else {
            Timber.d("$shown")
        }
        return true
    }

    private companion object {
        const val ANR_MILLIS = 5_000L
    }
}
