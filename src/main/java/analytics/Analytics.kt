package analytics

/**
 * For app/login/DelegatingAuthRepository: its `analytics` is the screens' loader (the hand-written
 * FactoryProvider hands it `screensLoader` there), through which SendPendingRequest loads the sign-in's screen config.
 */
typealias Analytics = app.screens.ScreensLoader
