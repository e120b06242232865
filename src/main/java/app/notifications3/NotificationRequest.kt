package app.notifications3

/** Gap filled for app/filters/NotificationFilterHandler (app/rating/RateAppViewModel.kt): a user notification. */
typealias NotificationRequest = BrandBannerType
