package app.events

import kotlinx.coroutines.flow.Flow

/** For `banner/BannerViewModel.kt` (`events()`): the one-off events a view model hands its screen. */
class EventStream(val events: Flow<Any?>)
