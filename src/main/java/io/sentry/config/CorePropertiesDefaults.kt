package io.sentry.config

import app.features.TimeoutHolder
import app.remoteconfig.CoreProperties
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * For `app/result3/DialogResultScreenFactory.kt`, which reads the core properties from the app's
 * properties holder for the success dialog's timed close. The build loads no remote configuration into the holder
 * (`AppProperties`), so these are the values that stand without one: a success dialog closes after 4 seconds, as the
 * result popups do (`PopupResultScreenFactory`); no links, scripts or review prompts are configured, and
 * the service is not switched off.
 */
@Suppress("UNUSED_PARAMETER")
fun getCoreProperties(propertiesProvider: TimeoutHolder): CoreProperties = CoreProperties(
    autoCloseSuccessDialogAfter = 4.seconds,
    faqUrl = "",
    optionsLegalTermsUrl = "",
    shopsUrl = "",
    pdfViewerUrl = "",
    isShopsStartScreen = false,
    countReviewBanner = 0,
    needReviewAfterAppInstallDays = 0,
    checkTimeValvotraSwitchOff = Duration.ZERO,
    isValvotraSwitchOff = false,
    earlyRepaymentSbpStatusRequestInterval = Duration.ZERO,
    partnerProxy = "",
    sbpHideOtherServiceButtonJs = "",
    videoFeedUrl = "",
)
