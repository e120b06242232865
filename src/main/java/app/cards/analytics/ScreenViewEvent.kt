package app.cards.analytics

import com.valvotra.bnpl.analytics.AnalyticsEvent

/** For `app/loyalty/datepicker/LoyaltyDatePickerViewModel.kt`: the date picker's screen view. */
class ScreenViewEvent : AnalyticsEvent("loyalty_date_picker_screen")
