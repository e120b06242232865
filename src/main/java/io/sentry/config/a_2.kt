package io.sentry.config

import android.content.Context
import com.valvotra.bnpl.R
import meltarex.MeltaRexDialogModel
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import app.state2.Action

/**
 * For the store screens' view models (`app.offer.ProductCardViewModel`, `stores.StoreViewModel`): the
 * sign-in dialog they show when a favourite needs a client, [s] for a session not yet confirmed, [x] for no valid
 * session.
 */
object a_2 {
    @JvmStatic
    fun s(context: Context) = MeltaRexDialogModel(
        context.getString(R.string.meltarex_unconfirmed_title), context.getString(R.string.meltarex_unconfirmed_text),
    )

    @JvmStatic
    fun x(context: Context) = MeltaRexDialogModel(
        context.getString(R.string.meltarex_invalid_title), context.getString(R.string.meltarex_invalid_text),
    )

    /** The layout of a choice item's content that app/ui/banner/ActionBanner takes. */
    @JvmStatic
    fun p() = app.ui.content.ContentStyle.DEFAULT

    /**
     * The host of a store's screen that app/rating/ReviewScreenComposables.kt draws its sheets in: the [content]
     * in [modifier] (none: as it is); the screen's actions go to the store through [onAction], which the content's
     * own callbacks already call.
     */
    @Suppress("UNUSED_PARAMETER")
    @Composable
    @JvmStatic
    fun g(onAction: (Action) -> Unit, modifier: Modifier?, content: @Composable () -> Unit) {
        Box(modifier ?: Modifier) { content() }
    }

    /** Shows [content] while [state] holds [value] (the captcha's loading content over its page). */
    @Composable
    @JvmStatic
    fun <T> h(state: kotlinx.coroutines.flow.StateFlow<T>, value: T, content: @Composable () -> Unit) {
        if (state.collectAsState().value == value) content()
    }
}
