/*
 * Fills a button row with either a progress spinner or a centred label, chosen by the loading
 * flag. While loading, the label is not drawn at all, so the row's content size comes from the
 * padded spinner instead of the text.
 */
package app.ui.buttons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.text.AppText

@Composable
fun RowScope.PrimaryButtonContent(
    loading: Boolean,
    label: String,
    style: TextStyle,
) {
    if (loading) {
        // 20dp of padding goes on every side of the indicator. Vertical centring is available only
        // because this is a RowScope extension.
        CircularProgressIndicator(
            modifier = Modifier.padding(20.dp).align(Alignment.CenterVertically),
            strokeWidth = 2.dp,
        )
    } else {
        AppText(
            text = label,
            style = style,
            textAlign = TextAlign.Center,
        )
    }
}
