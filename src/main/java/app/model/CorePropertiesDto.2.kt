package app.model

import kotlin.time.Duration
import kotlinx.serialization.Serializable

/**
 * Every field is nullable so a partial config still decodes; null means the key was absent or
 * null.
 */
@Serializable
internal data class CorePropertiesDto(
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
    val videoFeedUrl: String?,
)
