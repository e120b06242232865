/*
 * Banner UI composables. The two screen functions resolve a BannerViewModel from the current
 * ViewModelStoreOwner when none is passed, then hand its primaryAction and a content wrapper to a
 * shared host call; the template variant also gives templateCode to that wrapper. BannerButtonRow
 * and BannerCardWithLogo draw a fixed image with optional caller content. orderInfoAction turns a
 * button config into a navigation action only for order-info actions.
 */
package banner

import actions.ButtonType
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.valvotra.bnpl.R
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import design.DelegateReader
import app.bnpl.effects.ComposeScreenContent
import app.compose.webview.ComposeLambda
import theme.AppTheme

@Composable
fun BannerScreen(viewModel: BannerViewModel? = null) {
    // checkNotNull throws IllegalStateException with this message when no owner is provided, so
    // both screens must be composed under a ViewModelStoreOwner.
    val owner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    // Owners with a default factory pass their creation extras; any other owner gets
    // CreationExtras.Empty.
    val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    // A non-null argument is used as is; only a null argument leads to a lookup scoped to owner
    // with the extras above.
    val viewModelInstance: BannerViewModel = viewModel ?: nq.c_2.z(BannerViewModel::class, owner, null, extras)
    io.sentry.config.a_2.g(
        viewModelInstance.primaryAction,
        null,
        ComposeScreenContent(viewModelInstance, 3)
    )
}

@Composable
fun BannerScreenForTemplate(viewModel: BannerViewModel? = null, templateCode: String) {
    val owner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    val viewModelInstance: BannerViewModel = viewModel ?: nq.c_2.z(BannerViewModel::class, owner, null, extras)
    // Unlike BannerScreen, the content wrapper receives templateCode along with the view model.
    io.sentry.config.a_2.g(
        viewModelInstance.primaryAction,
        null,
        ComposeLambda(2, viewModelInstance, templateCode)
    )
}

@Composable
fun BannerButtonRow(containerColor: (@Composable () -> Unit)?) {
    Column {
        // The image is centered with theme padding and placed first, so it sits above the optional
        // content in the column.
        DelegateReader.image(
            modifier = Modifier
                .padding(AppTheme.current().spacing.handlePadding)
                .wrapContentSize()
                .align(Alignment.CenterHorizontally),
            resId = R.drawable.bg_modal
        )
        // A null lambda leaves the column with just the image.
        containerColor?.invoke()
    }
}

@Composable
fun BannerCardWithLogo(
    onClick: () -> Unit,
    logoUrl: String,
    containerColor: (@Composable () -> Unit)?
) {
    // "royal" maps to img_modal_squid, "merge" to one literal resource id, and every other value,
    // including an unknown one, to a second literal id.
    val drawableRes = when (logoUrl) {
        "merge" -> 2131231100
        "royal" -> R.drawable.img_modal_squid
        else -> 2131231097
    }
    Box(modifier = Modifier.fillMaxSize()) {
        // Icon row stays above the content drawn below it
        Box(
            modifier = Modifier.fillMaxWidth().zIndex(1f),
            contentAlignment = Alignment.CenterEnd
        ) {
            // Only the icon is clickable, so taps elsewhere in the card never call onClick.
            DelegateReader.image(
                modifier = Modifier
                    .zIndex(1f)
                    .padding(AppTheme.current().spacing.iconPadding)
                    .size(AppTheme.current().size.iconSize)
                    .clickable { onClick() },
                resId = drawableRes
            )
        }
        containerColor?.invoke()
    }
}

fun BannerViewModel.orderInfoAction(buttonConfig: ButtonConfig?): BannerNavigationAction? {
    // A null config, action or appAction yields null; GO_ORDER_INFO_SCREEN and OPEN_ORDER_DETAILS
    // give a BannerNavigationAction for this view model with 0, and any other type gives null.
    return buttonConfig?.action?.appAction?.let { appAction ->
        if (appAction == ButtonType.GO_ORDER_INFO_SCREEN || appAction == ButtonType.OPEN_ORDER_DETAILS) {
            BannerNavigationAction(this, 0)
        } else {
            null
        }
    }
}
