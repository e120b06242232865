/*
 * Immutable settings bundle implementing ConfigProperties that mixes URLs, flags, counts and
 * kotlin.time durations, with value equality and copy() coming from the data class.
 */
package app.remoteconfig

import kotlin.time.Duration
import java.util.Locale

/**
 * Durations carry their own unit, so callers read them through Duration accessors rather than raw
 * numbers.
 */
data class CoreProperties(
    val autoCloseSuccessDialogAfter: Duration,
    val faqUrl: String,
    val optionsLegalTermsUrl: String,
    val shopsUrl: String,
    val pdfViewerUrl: String,
    val isShopsStartScreen: Boolean,
    val countReviewBanner: Int,
    val needReviewAfterAppInstallDays: Int,
    val checkTimeValvotraSwitchOff: Duration,
    // For app/orders/ResolveMainScreenCoroutine.kt: the service is switched off (no rating check).
    val isValvotraSwitchOff: Boolean,
    val earlyRepaymentSbpStatusRequestInterval: Duration,
    val partnerProxy: String,
    val sbpHideOtherServiceButtonJs: String,
    val videoFeedUrl: String,
) : ConfigProperties {

    companion object {
        /**
         * A single shared Locale is built once with language then country, so users reuse one
         * instance instead of creating their own.
         */
        val russianLocale = Locale("ru", "RU")
    }
}
