package app.banners

import kotlinx.coroutines.flow.Flow

/** For `app/cards/CardsListViewModel.kt`: a screen that shows banners, as [bannerState] gives them. */
interface BannerOwner {
    fun bannerState(): Flow<*>
}
