/*
 * Draws one full-width clickable row with three parts: an optional leading element built from
 * placeholderValue, a weighted column with up to two text lines, and an optional trailing element
 * built from remainingCount. Each optional part is emitted only when its input is non-null. The
 * column is weighted, so it takes whatever width remains after the leading and trailing elements
 * are measured.
 */
package app.dispatch2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.PlatformTextStyle
import app.product.util.ComposeUtils
import app.resolver.ScreenRecordingCallback
import app.session3.LocationReceiver
import app.text2.TextUiConfig
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import app.theme.currentDimens
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth

@Composable
internal fun LayoutWeightContent(
    modifier: Modifier,
    onClick: (() -> Unit)?,
    placeholderValue: Int?,
    remainingCount: Int?,
    titleStyle: Modifier,
    titleColor: Long,
    subtitleColor: Long,
    textStyle: androidx.compose.foundation.shape.RoundedCornerShape,
    primaryText: TextUiConfig?,
    secondaryText: TextUiConfig?,
    spacing: Long
) {
    // The clickable modifier is applied even when onClick is null. In that case a tap is accepted
    // but does nothing.
    Row(
        modifier = modifier
            .clickable { onClick?.invoke() }
            .then(Modifier.fillMaxWidth()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The leading element receives titleStyle, the value, both colors, 0.0f and textStyle. It
        // is skipped entirely when placeholderValue is null.
        placeholderValue
            ?.let { idString ->
                ComposeUtils(titleStyle, idString, titleColor, subtitleColor, 0.0f, textStyle)
            }
        // Inside the Row scope, weight(1.0f) makes the column fill the width left over by its
        // siblings. Horizontal padding from the current dimens then separates the text from the
        // leading and trailing elements.
        Column(
            modifier = Modifier.fillMaxWidth()
                .weight(1.0f)
                .padding(horizontal = currentDimens().paddings().horizontal),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // The primary line uses the title typography with includeFontPadding turned off. This
            // drops the platform's extra font padding so the two lines sit closer together.
            primaryText
                ?.let { config ->
                    LocationReceiver(
                        config = config,
                        style = LocalAppTypography.current.title.copy(
                            platformStyle = PlatformTextStyle(includeFontPadding = false)
                        )
                    )
                }
            // The secondary line uses caption typography and textSecondary color. If both texts
            // are null, the column is empty but still takes the weighted space.
            secondaryText
                ?.let { config ->
                    LocationReceiver(
                        config = config,
                        color = LocalAppColors.current.textSecondary,
                        style = LocalAppTypography.current.caption
                    )
                }
        }
        // The trailing element receives spacing and the count. It is omitted when remainingCount
        // is null.
        remainingCount
            ?.let { count ->
                ScreenRecordingCallback(
                    spacing = spacing,
                    count = count
                )
            }
    }
}
