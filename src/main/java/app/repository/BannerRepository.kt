package app.repository

import app.featureflags.FeatureFlag
import bannerprops.BannersProperties
import com.valvotra.bnpl.data.local.entity.Banner
import kotlinx.coroutines.withTimeoutOrNull
import logging.TagLogger
import notifications.NotificationRepository
import properties.PropertiesProvider
import properties.PropertyKey
import startscreen.StartScreenRepository
import timber.log.Timber
import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * The banner of a start screen, chosen from the client's notifications and the banners property (moved here from the
 * merged holders.TaggedHolder, where it read its four collaborators from the holder's slots).
 */
class BannerRepository(
    private val notificationRepository: NotificationRepository,
    private val startScreenRepository: StartScreenRepository,
    private val propertiesProvider: PropertiesProvider,
    private val logger: TagLogger,
) {
    suspend fun fetchBannerForScreen(screenName: String): Banner? {
        val startScreenData = startScreenRepository.getStartScreenData(screenName)
        logger.debug("getBanner for startScreenData=$startScreenData")
        if (!startScreenData.showBanners) {
            return null
        }
        if (!propertiesProvider.isEnabled(FeatureFlag.BANNERS)) {
            return null
        }

        // Notifications that take more than 60 seconds are treated as missing, and then no banner
        // is shown.
        val notifications = withTimeoutOrNull(60L.toDuration(DurationUnit.SECONDS)) {
            notificationRepository.getNotifications()
        }

        val banners = if (notifications != null) {
            val result = ArrayList<Banner>()
            for (notification in notifications) {
                logger.debug("backendNotificationParam=$notification")
                val key = PropertyKey.BANNERS
                var property = propertiesProvider.get(key)
                // A wrong-type property falls back to the default value of the first key whose
                // type is the banners type.
                if (property !is BannersProperties) {
                    Timber.Forest.w(
                        "Incorrect type=" + BannersProperties::class + " or metadata=" + key +
                            ". Default value will be used"
                    )
                    val defaultKey = PropertyKey.entries.first { it.type == BannersProperties::class }
                    property = defaultKey.defaultValue as BannersProperties
                }

                val match = property.banners.firstOrNull {
                    it.templateCode.equals(notification.screenId, ignoreCase = true) &&
                        it.startScreen.equals(screenName, ignoreCase = true)
                }

                val banner = if (match != null) {
                    val frequency = match.displayFrequency
                    // A frequency of zero or less would make the modulo below invalid, so it is
                    // logged and thrown.
                    if (frequency <= 0) {
                        Timber.Forest.e("Illegal frequency value: $frequency")
                        throw ArithmeticException()
                    }
                    // Show the banner only on every frequency-th launch
                    if (startScreenData.launchCount % frequency == 0) {
                        logger.debug("needToDisplay=TRUE propBanner=$match")
                        val style = match.type.name.lowercase(Locale.ROOT)
                        Banner(match.templateCode, style, match.startScreen, match.displayFrequency, match.displayOnce, notification)
                    } else {
                        logger.debug("needToDisplay=FALSE propBanner=$match")
                        null
                    }
                } else {
                    null
                }
                if (banner != null) {
                    result.add(banner)
                }
            }
            result
        } else {
            null
        }

        // For example frequencies 2, 2 and 2 are all equal, so the first is kept; with 2 and 5
        // the banner with 5 is chosen.
        val bannerToDisplay = if (banners != null && !banners.isEmpty()) {
            val total = banners.sumOf { it.displayFrequency }
            val firstBanner = banners.firstOrNull()
            val firstFrequency = firstBanner?.displayFrequency ?: 0
            // Equal frequencies keep the original order, otherwise the rarest banner wins
            if (banners.all { it.displayFrequency == firstFrequency }) {
                banners.first()
            } else {
                banners.maxBy { it.displayFrequency }
            }
        } else {
            null
        }
        logger.debug("bannerToDisplay=$bannerToDisplay")
        return bannerToDisplay
    }
}
