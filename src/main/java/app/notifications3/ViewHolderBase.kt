package app.notifications3

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * For app/notifications3/MainActivityNotificationFilter.kt: the bus of the user notifications that the
 * main activity shows.
 */
@Singleton
class ViewHolderBase @Inject constructor() {
    private val flow = MutableSharedFlow<BrandBannerType>(extraBufferCapacity = 16)

    val notifications: SharedFlow<BrandBannerType> get() = flow

    suspend fun handle(e: BrandBannerType) {
        flow.emit(e)
    }
}
