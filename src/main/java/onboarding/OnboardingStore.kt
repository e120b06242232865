package onboarding

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.sync.Mutex

/**
 * For `app/loyalty2/OrderPromoScreenLoader.kt` and `app/banner/RateAppChecker.kt`: the screens of the app's onboarding that the user has
 * seen, kept on the device by their keys.
 */
class OnboardingStore @Inject constructor(@ApplicationContext context: Context) {
    private val prefs = context.getSharedPreferences("onboarding", Context.MODE_PRIVATE)

    /** Records that the screen [key] was shown. */
    fun show(key: String) {
        prefs.edit().putBoolean(key, true).putInt(COUNT + key, prefs.getInt(COUNT + key, 0) + 1).apply()
        shownThisSession.add(key)
    }

    /** What is known of the screen [key] in this run of the app (read by app/banner/RateAppChecker.kt). */
    fun getScreenData(key: String) = ScreenData(key !in shownThisSession)

    /** Records that the screen [key] was opened in this run of the app (read by app/orders/MainScreenLoader.kt). */
    fun saveOpenedFirstTimePerSession(key: String) {
        shownThisSession.add(key)
    }

    /** How often the screen [key] was shown (read by app/banner/RateAppChecker.kt). */
    fun getCounter(key: String) = Counter(prefs.getInt(COUNT + key, 0))

    /** The screens opened in this run of the app; a logout empties it (app/auth/LogoutCleanup). */
    val shownScreens: MutableSet<String> get() = shownThisSession

    /**
     * Waits until no other start of the screen [key] runs, then holds the screen for the caller until
     * [completeOnboarding] or the caller's end (app/payment2/LoadFullOrderInfoAction).
     */
    suspend fun awaitOnboarding(key: String) {
        val owner = currentCoroutineContext()[Job]
        val lock = starts.getOrPut(key) { Mutex() }
        lock.lock(owner)
        owner?.invokeOnCompletion { if (lock.holdsLock(owner)) lock.unlock(owner) }
    }

    /** Frees the screen [key] that the caller holds since [awaitOnboarding]. */
    suspend fun completeOnboarding(key: String) {
        val owner = currentCoroutineContext()[Job]
        starts[key]?.takeIf { it.holdsLock(owner ?: return) }?.unlock(owner)
    }

    private val starts = java.util.concurrent.ConcurrentHashMap<String, Mutex>()

    class ScreenData(val isOpenedFirstTimePerSession: Boolean)

    class Counter(val openedCount: Int)

    private companion object {
        const val COUNT = "count_"
        val shownThisSession: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()
    }
}
