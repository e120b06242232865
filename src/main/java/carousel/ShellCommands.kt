package carousel

import widget.contentitem.ContentItemDto
import widget.contentitem.GeneralSettingsDto

/**
 * For [ButtonStoresWidgetSerializer] (`store.button-stores-widget`), which names the store page's
 * button widget `ShellCommands`: its title, whether it is the page's footer, its store and its link.
 */
data class ShellCommands(
    val title: String,
    val isFooter: Boolean,
    val storeId: String,
    val buttonUrl: String,
    val generalSettings: GeneralSettingsDto?,
) : ContentItemDto
