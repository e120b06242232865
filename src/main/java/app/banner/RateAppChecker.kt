/*
 * Decides whether to ask the user to rate the app. Three conditions must all hold: enough days
 * have passed since the first install, the client's needReview flag is set, and the start screen
 * is being opened for the first time this session. The first time they all hold, a preference is
 * stored and the answer is yes. After that, the answer is yes only on every n-th opening, counted
 * by the rate service. BaseUseCase runs the check on the given dispatcher, and checkRating returns
 * its answer as a Result.
 */
package app.banner

import android.content.Context
import android.content.pm.PackageManager
import kotlin.time.DurationUnit
import app.client.info.ClientInfo
import kotlinx.coroutines.CoroutineDispatcher as BannerOwner
import kotlin.time.toDuration
import app.features.TimeoutHolder
import onboarding.OnboardingStore
import app.prefs.AppPreferences
import app.domain.BaseUseCase
import app.features.AppProperties
import java.time.Instant
import timber.log.Timber
import kotlin.time.toKotlinInstant

class RateAppChecker(
    private val propertiesProvider: TimeoutHolder,
    private val commonPrefs: AppPreferences,
    private val rateService: OnboardingStore,
    private val context: Context,
    bannerOwner: BannerOwner
) : BaseUseCase<Param, Boolean>(bannerOwner) {

    override suspend fun execute(param: Param): Boolean = shouldRequestRating(param)

    suspend fun shouldRequestRating(param: Param): Boolean {
        val screenData = rateService.getScreenData(param.startScreenId)
        // Despite its name, this holds the current time, which is compared against the install
        // time below.
        val installDate = Instant.now().toKotlinInstant()
        val appInstallDate = try {
            val installTimestamp =
                context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
            Instant.ofEpochMilli(installTimestamp).toKotlinInstant()
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.e(e, "Cannot detekt app install date time")
            Instant.now().toKotlinInstant()
        }
        val isEnoughTimeSinceInstall =
            installDate.between(appInstallDate) >=
                AppProperties.of(propertiesProvider).minDaysAfterInstall.toDuration(DurationUnit.DAYS)

        if (!isEnoughTimeSinceInstall ||
            !param.clientInfo.needReview ||
            !screenData.isOpenedFirstTimePerSession
        ) {
            return false
        }
        // The first check that passes the gates above asks for a rating and sets this flag, so
        // every later check uses the frequency rule instead.
        if (!commonPrefs.isBackendNeedReviewAlreadyReceived) {
            commonPrefs.isBackendNeedReviewAlreadyReceived = true
            // Request rating
            return true
        }

        // For example, with frequency 3, openedCount values 0, 3 and 6 ask again, while 1, 2, 4
        // and 5 do not.
        val ratingData = rateService.getCounter("RATE_APP")
        val frequency = AppProperties.of(propertiesProvider).rateFrequency
        // A frequency of zero would divide by zero in the modulo, so zero and negative values are
        // logged and rejected.
        if (frequency <= 0) {
            Timber.e("Illegal frequency value: $frequency")
            throw ArithmeticException()
        }
        // Ask again on every n-th opening of the rating screen
        return ratingData.openedCount % frequency == 0
    }

    /**
     * Wraps the check via invoke, returning a Result rather than the raw Boolean.
     */
    suspend fun checkRating(
        clientInfo: ClientInfo,
        startScreenId: String
    ): Result<Boolean> = invoke(Param(clientInfo, startScreenId))

    companion object
}
