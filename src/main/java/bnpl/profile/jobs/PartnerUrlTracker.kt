/*
 * Builds two URL callbacks bound to a WebViewModel: one sends each URL to analytics as an
 * OrderCardOption event, the other stores it as the current URL.
 */
package bnpl.profile.jobs

import app.cards.analytics.OrderCardOption
import app.webview3.WebViewModel
import com.valvotra.bnpl.analytics.AnalyticsEventParameters

internal fun PartnerUrlTracker(
    viewModel: WebViewModel,
): (String) -> Unit = { url ->
    viewModel.analyticsTracker.track(
        OrderCardOption(AnalyticsEventParameters(url)),
    )
}

internal fun PartnerUrlUpdater(
    viewModel: WebViewModel,
): (String) -> Unit = {
    viewModel.currentUrl.value = it
}
