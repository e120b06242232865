/*
 * Adapts one composable lambda stored as Any to the call shape that caseId selects: a
 * padding-values callback, a BoxScope extension, or a plain block drawn inside a sheet-styled Box.
 */
package app.ui.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import app.designsystem.LocalAppColors
import app.designsystem.currentAppTheme

class ContentLambda2(
    private val content: Any,
    private val caseId: Int,
) {
    // caseId picks the slot: 0, 2 and 3 take padding values, 1 a pull-to-refresh box, others an animated sheet
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: Any) {
        // Content and scope must match the shape caseId selects, because the casts are unchecked.
        when (caseId) {
            // Any caseId other than 0 to 3 ignores scope; its Box pads the top, clips the top
            // corners to the sheet radius, then paints the background so the fill follows the
            // rounded clip.
            0, 2, 3 -> (content as @Composable (PaddingValues) -> Unit)(scope as PaddingValues)
            1 -> (content as @Composable BoxScope.() -> Unit)(scope as BoxScope)
            else -> Box(
                modifier = Modifier
                    .padding(top = currentAppTheme().dimens.contentTopPadding)
                    .clip(
                        RoundedCornerShape(
                            topStart = currentAppTheme().radius.sheet,
                            topEnd = currentAppTheme().radius.sheet,
                        ),
                    )
                    .background(LocalAppColors.current.background, RectangleShape),
            ) {
                (content as @Composable () -> Unit)()
            }
        }
    }
}
