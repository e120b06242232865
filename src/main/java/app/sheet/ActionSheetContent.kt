/*
 * Renders the action sheet body as a Compose content lambda that receives a box scope, a dismiss
 * callback, the composer and change flags. It builds five footer items, a search component showing
 * the title and then four icons whose descriptions come from the context's string resources, and
 * hands them to showContentPage wrapped in ContentOptions. Nothing is rebuilt when Compose reports
 * that no parameter changed.
 */
package app.sheet

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.sp
import app.R
import app.content.ContentOptions
import app.icon.createIcon
import app.page.showContentPage
import app.presentation2.FooterItem
import app.style.Padding
import app.text.TextConfig
import app.ui.search.ConfigurableSearchComponent
import androidx.compose.ui.text.font.FontWeight

/**
 * Body of the action sheet: the title followed by four icon rows.
 */
class ActionSheetContent(
    private val title: String,
    private val context: Context
) : (androidx.compose.foundation.layout.BoxScope, () -> Unit, Composer, Int) -> Unit {

    override fun invoke(scope: androidx.compose.foundation.layout.BoxScope, dismissAnimate: () -> Unit, composer: Composer, changed: Int) {
        // The body runs unless the flags mark every parameter unchanged (changed and 0x81 equals
        // 128) and the composer permits skipping; in that case the else branch skips the group.
        if (composer.shouldExecute((changed and 0x81) != 128, changed and 1)) {
            // A 28sp line height with centered alignment and no trim places the 20sp title in the
            // middle of its line box, keeping the added space both above and below it.
            val searchTextStyle = androidx.compose.ui.text.TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Medium, letterSpacing = 0.01.sp, lineHeight = 28.sp, lineHeightStyle = androidx.compose.ui.text.style.LineHeightStyle(androidx.compose.ui.text.style.LineHeightStyle.Alignment.Center, androidx.compose.ui.text.style.LineHeightStyle.Trim.None))
            // Items are passed in this order: the title component first, then the reels, photo,
            // camera and location icons.
            val items = listOf<FooterItem>(
                ConfigurableSearchComponent(
                    title,
                    null,
                    TextConfig(searchTextStyle),
                    null,
                    Int.MAX_VALUE,
                    null,
                    Padding(0, 16, 0, 0, 13),
                    null,
                    null,
                    1962
                ),
                createIcon(
                    R.drawable.thumbnail_proxy,
                    context.resources.getString(R.string.ic_desc_reels)
                ),
                createIcon(
                    R.drawable.browser_gallery,
                    context.resources.getString(R.string.ic_desc_photo)
                ),
                createIcon(
                    R.drawable.header_arrow_down,
                    context.resources.getString(R.string.ic_desc_camera)
                ),
                createIcon(
                    R.drawable.fi,
                    context.resources.getString(R.string.ic_desc_location)
                )
            )
            showContentPage(
                ContentOptions(items, null, null, null, null, Padding(0, 0, 0, 40, 7), null, null, null, 478),
                null,
                null,
                null,
                composer,
                0,
                7
            )
        } else {
            // Skipping to the group end keeps the output from the previous composition instead of
            // emitting new content.
            composer.skipToGroupEnd()
        }
    }
}
