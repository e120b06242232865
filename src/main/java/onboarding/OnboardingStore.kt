package onboarding

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Gap filled for `app/loyalty2/OrderPromoScreenLoader.kt`: the screens of the app's onboarding that the user has
 * seen, kept on the device by their keys.
 */
class OnboardingStore @Inject constructor(@ApplicationContext context: Context) {
    private val prefs = context.getSharedPreferences("onboarding", Context.MODE_PRIVATE)

    /** Records that the screen [key] was shown. */
    fun show(key: String) {
        prefs.edit().putBoolean(key, true).apply()
    }
}
