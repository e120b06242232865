package app.loyalty.repository

import androidx.lifecycle.SavedStateHandle
import app.screens.ScreensLoader
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel

/**
 * For `app/loyalty/datepicker/LoyaltyDatePickerViewModel.kt` (its container; `app/navigation4/FactoryProvider`
 * builds the same from the screens loader and the view model's saved state): what the loyalty date picker's store
 * handlers work with, the screen-config loader, the screen's arguments ([handle]: `ldpf_option_date`) and the
 * screen's one-off events ([flowHandler]).
 */
class LoyaltyDatePickerRepository @Inject constructor(
    val screensLoader: ScreensLoader,
    val handle: SavedStateHandle,
) {
    val flowHandler = DatePickerEvents()
}

/**
 * The date picker's one-off events for its screen ([channel], in order): [reduce] queues them, [process] drops those
 * no screen has received.
 */
class DatePickerEvents {
    val channel = Channel<Any?>(Channel.UNLIMITED)

    suspend fun process() {
        while (channel.tryReceive().isSuccess) Unit
    }

    suspend fun reduce(items: List<*>) {
        items.forEach { channel.send(it) }
    }
}
