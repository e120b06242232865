package app.notifications3

/** For app/filters/NotificationFilterHandler (app/rating/RateAppViewModel.kt): a user notification. */
typealias NotificationRequest = BrandBannerType
