package app.topappbar

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import app.designsystem.LocalAppColors
import app.state.holder.IntKeyWrapper
import app.state.holder.KeyTemplateSource
import app.ui.colors.screenBackgroundColor
import app.ui.style.ScreenStyle

// For app/ui/content/PullToRefreshComponents.kt (ScreenScaffold's top bar): the bar of
// a TopAppBarConfig under the same rules as TopAppBarContentLambda: the navigation button only for
// a ButtonItem (a tap calls onBackClick), the title block only for a non-blank title, the subtitle
// under it only when non-blank, one line each. The actions are sections of the server-driven kit,
// whose contract is not in the tree: the bar draws none, so onUiEvent gets no action events yet.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppTopBar(
    style: ScreenStyle,
    config: TopAppBarConfig,
    onBackClick: () -> Unit,
    onUiEvent: (KeyTemplateSource, IntKeyWrapper) -> Unit,
) {
    val item = config.centerTextItem
    CenterAlignedTopAppBar(
        title = {
            if (!item.title.isNullOrBlank()) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(item.title, maxLines = 1, textAlign = TextAlign.Center)
                    if (!item.subtitle.isNullOrBlank()) {
                        Text(item.subtitle, maxLines = 1, textAlign = TextAlign.Center)
                    }
                }
            }
        },
        navigationIcon = {
            (config.navButtonItem as? ButtonItem)?.let {
                IconButton(onClick = onBackClick) {
                    Icon(painterResource(it.icon), contentDescription = null)
                }
            }
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = screenBackgroundColor(style, true),
            titleContentColor = LocalAppColors.current.onBackground,
            navigationIconContentColor = LocalAppColors.current.onBackground,
        ),
    )
}
