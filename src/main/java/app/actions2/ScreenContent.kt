package app.actions2

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.debug.mvi.FastNavigationAction
import app.debug.mvi.MenuItem
import app.debug.mvi.MenuItemClicked
import app.debug.mvi.PaymentCheckoutUrlChanged
import app.debug.mvi.ProductV2VariantIdChanged
import app.store.ScreenContentState
import config.AppConfig
import dagger.hilt.android.EntryPointAccessors
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

/** An item of a server-driven screen: a row that opens its [menuItem], or, with a [field], a field named [text]. */
@Serializable
class ScreenItem(val text: String, val menuItem: MenuItem? = null, val field: String? = null)

@Serializable
private class ScreenItems(val items: List<ScreenItem>)

private val json = Json { ignoreUnknownKeys = true }

/**
 * For `app/landing/LandingScreens.kt` (the debug menu's fast navigation): the server-driven screen
 * [screenId], read from the screens-config file the app loads at its start (`{screenId: {"items": [{"text",
 * "menuItem": {"type": "app.debug.mvi.…", …}} or {"text", "field": "url" | "variantId"}]}}`). A row sends
 * [MenuItemClicked] with its item; a field sends what is typed as [PaymentCheckoutUrlChanged] ("url") or
 * [ProductV2VariantIdChanged] ("variantId"). A screen the file lacks shows no items.
 */
@Composable
fun ScreenContent(
    screenId: String,
    padding: PaddingValues,
    onAction: (FastNavigationAction) -> Unit,
    contentState: ScreenContentState,
) {
    val context = LocalContext.current.applicationContext
    LaunchedEffect(screenId) {
        if (contentState.items == null) contentState.items = load(context, screenId)
    }
    LazyColumn(Modifier.padding(padding), state = contentState.listState) {
        items(contentState.items.orEmpty()) { item ->
            val field = item.field
            if (field != null) {
                OutlinedTextField(
                    value = contentState.fields[field].orEmpty(),
                    onValueChange = {
                        contentState.fields[field] = it
                        onAction(if (field == "url") PaymentCheckoutUrlChanged(it) else ProductV2VariantIdChanged(it))
                    },
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    label = { Text(item.text) },
                )
            } else {
                Text(item.text, Modifier.fillMaxWidth().clickable { item.menuItem?.let { onAction(MenuItemClicked(it)) } }.padding(16.dp))
            }
        }
    }
}

private suspend fun load(context: Context, screenId: String): List<ScreenItem> {
    val config = EntryPointAccessors.fromApplication(context, AppConfig::class.java)
    val holder = config.environmentHolder()
    holder.awaitFirstLoad()
    val file = holder.configs[config.appEnvironmentSetup().appEnvironment.envBrc.screensConfigFileName] as? JsonObject
    val screen = file?.get(screenId) ?: return emptyList()
    return json.decodeFromJsonElement(ScreenItems.serializer(), screen).items
}
