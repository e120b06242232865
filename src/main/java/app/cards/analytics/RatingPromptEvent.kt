package app.cards.analytics

import com.valvotra.bnpl.analytics.AnalyticsEvent

/** For `app/rating/RatingViewModel.kt`: the stars sheet shown. */
class RatingPromptEvent : AnalyticsEvent("app_rating_screen")
