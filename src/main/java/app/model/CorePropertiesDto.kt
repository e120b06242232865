/*
 * Holds fourteen nullable settings converted by MixedItemSerializer, which requires every key to
 * be present, null or not, and handles both Duration fields through DurationAsSecondsSerializer.
 */
package app.model

import kotlin.time.Duration
import kotlinx.serialization.Serializable

@Serializable(with = MixedItemSerializer::class)
data class CorePropertiesDto(
    val autoCloseSuccessDialogAfter: Duration?,
    val faqUrl: String?,
    val offerUrl: String?,
    val optionsLegalTermsUrl: String?,
    val shopsUrl: String?,
    val pdfViewerUrl: String?,
    val isShopsStartScreen: Boolean?,
    val countReviewBanner: Int?,
    val needReviewAfterAppInstallDays: Int?,
    val checkTimeValvotraSwitchOff: Int?,
    val earlyRepaymentSbpStatusRequestInterval: Duration?,
    val partnerProxy: String?,
    val sbpHideOtherServiceButtonJs: String?,
    val videoFeedUrl: String?
)
