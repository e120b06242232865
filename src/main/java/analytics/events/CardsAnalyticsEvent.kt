package analytics.events

import com.valvotra.bnpl.analytics.AnalyticsEvent

/** For `app/rating/RateAppViewModel.kt`: the review sheet closed. */
class CardsAnalyticsEvent : AnalyticsEvent("app_review_screen")
