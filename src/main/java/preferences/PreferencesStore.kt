package preferences

import app.screen.ScreenApi
import app.serialization.CarouselStoresWidgetContentItemDto
import app.widget.content.CarouselStoresWidgetContentItem
import app.widget.content.Store
import javax.inject.Inject

/**
 * Gap filled for `app.offer.ui.StoreViewModel`: the main screen's content, loaded from `GET api/v1/screens/main`
 * ([ScreenApi]) and mapped to the items the screen draws; widgets of kinds the screen doesn't draw are left out.
 */
class PreferencesStore @Inject constructor(private val api: ScreenApi) {

    /** The content items; [isVisible] tells whether the screen is shown (the caller tracks the impression). */
    suspend fun loadStores(isVisible: Boolean): List<Any> =
        api.fetchMainScreen().items.mapNotNull { item ->
            when (item) {
                is CarouselStoresWidgetContentItemDto ->
                    CarouselStoresWidgetContentItem(item.title, item.stores.map { Store(it.itemId, it.name, it.logo?.url) }, null)
                else -> null
            }
        }
}
